package com.pelrotia.moremo.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.recycler.adapter.ItemAdapter;

/**
 * RecyclerView that asks its listener for the next page when it is scrolled to within a few items
 * of the end. One request runs at a time: the list counts as loading from the request (or
 * setLoadMoreStart) until setLoadMoreComplete or setLoadMoreFailed. With an {@link ItemAdapter}, its
 * load-more item shows that state, and no page is asked for while the adapter has no more.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void loadMore();
    }

    /** The same callback under the name some screens use. */
    public interface LoadMoreListener extends OnLoadMoreListener {
    }

    /** Items from the end at which the next page is requested. */
    private static final int THRESHOLD = 2;

    @Nullable
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loading;

    public LoadMoreRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only a scroll towards the end (or a layout pass, which reports 0/0) can reach it.
                if (dx >= 0 && dy >= 0) {
                    checkLoadMore();
                }
            }
        });
    }

    public void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public boolean isLoading() {
        return loading;
    }

    /** Marks a page request as running, for requests the screen starts itself. */
    public void setLoadMoreStart() {
        loading = true;
        if (getAdapter() instanceof ItemAdapter) {
            ((ItemAdapter) getAdapter()).showLoadMoreStart();
        }
    }

    public void setLoadMoreComplete() {
        loading = false;
        if (getAdapter() instanceof ItemAdapter) {
            ((ItemAdapter) getAdapter()).showLoadMoreComplete();
        }
    }

    /** Ends the running request; the next scroll towards the end asks again. */
    public void setLoadMoreFailed() {
        loading = false;
        if (getAdapter() instanceof ItemAdapter) {
            ((ItemAdapter) getAdapter()).showLoadMoreFailed();
        }
    }

    private void checkLoadMore() {
        if (loading || onLoadMoreListener == null) {
            return;
        }
        Adapter<?> adapter = getAdapter();
        LayoutManager layoutManager = getLayoutManager();
        if (adapter == null || layoutManager == null) {
            return;
        }
        if (adapter instanceof ItemAdapter && !((ItemAdapter) adapter).getHasMore()) {
            return;
        }
        int count = adapter.getItemCount();
        int last = lastVisiblePosition(layoutManager);
        if (count > 0 && last >= 0 && last >= count - 1 - THRESHOLD) {
            setLoadMoreStart();
            onLoadMoreListener.loadMore();
        }
    }

    private static int lastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = -1;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        return -1;
    }
}
