package app.recycler.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * One row of an {@link ItemAdapter}: names its layout, makes its view holder and binds its data.
 * The view type is the layout, so items sharing a layout share recycled views.
 */
public abstract class BaseItem<VH extends BaseViewHolder> {

    private static long nextId = -1;

    private long id;

    protected BaseItem() {
        synchronized (BaseItem.class) {
            id = nextId--;
        }
    }

    @LayoutRes
    public abstract int getLayoutRes();

    @NonNull
    public abstract ItemAdapter.ViewHolderCreator<VH> getViewHolderCreator();

    public int getViewType() {
        return getLayoutRes();
    }

    public long getId() {
        return id;
    }

    public BaseItem<VH> id(long id) {
        this.id = id;
        return this;
    }

    /**
     * A stable id made from the given values, so a new item for the same data is the same item
     * to {@link #isItemTheSame}.
     */
    public BaseItem<VH> id(@Nullable CharSequence... keys) {
        long hash = 1125899906842597L;
        if (keys != null) {
            for (CharSequence key : keys) {
                String s = String.valueOf(key);
                for (int i = 0; i < s.length(); i++) {
                    hash = 31 * hash + s.charAt(i);
                }
            }
        }
        this.id = hash;
        return this;
    }

    public void bindData(@NonNull VH holder) {
    }

    public void bindData(@NonNull VH holder, @NonNull List<Object> payloads) {
        bindData(holder);
    }

    public void unbind(@NonNull VH holder) {
    }

    public void attachedToWindow(@NonNull VH holder) {
    }

    public void detachedFromWindow(@NonNull VH holder) {
    }

    /**
     * Span of this item in a grid; a full row is {@code totalSpanSize}.
     */
    public int getSpanSize(int totalSpanSize, int position, int itemCount) {
        return 1;
    }

    public boolean isItemTheSame(@NonNull BaseItem<?> item) {
        return id == item.id && getViewType() == item.getViewType();
    }

    public boolean isContentTheSame(@NonNull BaseItem<?> item) {
        return this == item;
    }
}
