package app.recycler.adapter.event;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;

/**
 * A listener the adapter attaches to views of every new view holder of one class: the hook
 * names the views ({@link #onBind} or {@link #onBindMany}) and {@link #onEvent} sets the listener.
 */
public abstract class EventHook<VH extends BaseViewHolder> {

    @NonNull
    public final Class<?> clazz;

    public EventHook(@NonNull Class<?> clazz) {
        this.clazz = clazz;
    }

    @Nullable
    public View onBind(@NonNull VH viewHolder) {
        return null;
    }

    @Nullable
    public List<? extends View> onBindMany(@NonNull VH viewHolder) {
        return null;
    }

    public abstract void onEvent(@NonNull View view, @NonNull VH viewHolder, @NonNull ItemAdapter adapter);
}
