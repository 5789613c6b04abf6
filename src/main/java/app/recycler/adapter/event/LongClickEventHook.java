package app.recycler.adapter.event;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.adapter.BaseItem;
import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.ItemAdapter;

/**
 * Long click on a view of the hooked view holders; the hook's answer says if it was consumed.
 */
public abstract class LongClickEventHook<VH extends BaseViewHolder> extends EventHook<VH> {

    public LongClickEventHook(@NonNull Class<?> clazz) {
        super(clazz);
    }

    public abstract boolean onLongClick(@NonNull View view, @NonNull VH viewHolder, int position, @NonNull BaseItem<?> item);

    @Override
    public void onEvent(@NonNull View view, @NonNull final VH viewHolder, @NonNull final ItemAdapter adapter) {
        view.setOnLongClickListener(v -> {
            int position = viewHolder.getAdapterPosition();
            BaseItem<?> item = adapter.getModel(position);
            return position != RecyclerView.NO_POSITION && item != null
                    && onLongClick(v, viewHolder, position, item);
        });
    }
}
