package app.base.widget.scale.recycler.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a scaling row (PopScaleRecyclerView): every item is itemSize square, and the row
 * runs round, so a row that keeps scrolling shows the items again from the first.
 */
public abstract class ScaleAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public final List<T> data = new ArrayList<>();
    public int itemSize;

    public void setItemSize(int itemSize) {
        this.itemSize = itemSize;
    }

    public void updateData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.isEmpty() ? null : data.get(position % data.size());
    }

    public abstract VH onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType);

    public abstract void onBindItem(@NonNull VH holder, T item);

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = onCreateItemViewHolder(parent, viewType);
        if (itemSize > 0) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp == null) {
                lp = new RecyclerView.LayoutParams(itemSize, itemSize);
            }
            lp.width = itemSize;
            lp.height = itemSize;
            holder.itemView.setLayoutParams(lp);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindItem(holder, getItem(position));
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
