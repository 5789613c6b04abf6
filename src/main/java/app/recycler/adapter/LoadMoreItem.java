package app.recycler.adapter;

import androidx.annotation.NonNull;

/**
 * The footer an {@link ItemAdapter} shows while it has more pages; its view follows the
 * load-more state the adapter sets.
 */
public abstract class LoadMoreItem<VH extends BaseViewHolder> extends BaseItem<VH> {

    public static final int STATE_COMPLETE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_FAILED = 2;

    private int state = STATE_COMPLETE;

    public int getState() {
        return state;
    }

    void setState(int state) {
        this.state = state;
    }

    @Override
    public void bindData(@NonNull VH holder) {
        switch (state) {
            case STATE_LOADING:
                onLoadMoreStart(holder);
                break;
            case STATE_FAILED:
                onLoadMoreFailed(holder);
                break;
            default:
                onLoadMoreComplete(holder);
                break;
        }
    }

    @Override
    public int getSpanSize(int totalSpanSize, int position, int itemCount) {
        return totalSpanSize;
    }

    public abstract void onLoadMoreStart(@NonNull VH holder);

    public abstract void onLoadMoreComplete(@NonNull VH holder);

    public abstract void onLoadMoreFailed(@NonNull VH holder);
}
