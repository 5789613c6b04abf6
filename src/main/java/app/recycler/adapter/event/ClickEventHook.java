package app.recycler.adapter.event;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;

/**
 * Click on a view of the hooked view holders, with the position and item it showed.
 */
public abstract class ClickEventHook<VH extends BaseViewHolder> extends EventHook<VH> {

    public ClickEventHook(@NonNull Class<?> clazz) {
        super(clazz);
    }

    public abstract void onClick(@NonNull View view, @NonNull VH viewHolder, int position, @NonNull BaseItem<?> item);

    @Override
    public void onEvent(@NonNull View view, @NonNull final VH viewHolder, @NonNull final ItemAdapter adapter) {
        view.setOnClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
            BaseItem<?> item = adapter.getModel(position);
            if (position != RecyclerView.NO_POSITION && item != null) {
                onClick(v, viewHolder, position, item);
            }
        });
    }
}
