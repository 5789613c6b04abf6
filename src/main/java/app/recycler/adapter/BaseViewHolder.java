package app.recycler.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * View holder of the item framework: remembers the item it is bound to, so the adapter can
 * unbind it when the view is recycled and event hooks can find the item of a clicked view.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    @Nullable
    private BaseItem item;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    void bind(@NonNull BaseItem item, @Nullable List<Object> payloads) {
        if (payloads == null) {
            payloads = Collections.emptyList();
        }
        item.bindData(this, payloads);
        this.item = item;
    }

    @SuppressWarnings("unchecked")
    void unbind() {
        if (item == null) {
            return;
        }
        item.unbind(this);
        item = null;
    }

    public boolean isBound() {
        return item != null;
    }

    @Nullable
    public BaseItem<?> getItem() {
        return item;
    }
}
