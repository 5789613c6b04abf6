package com.pelrotia.moremo.view.recyclerview.layoutmanager;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * GridLayoutManager whose smoothScrollToPosition brings the target item's row to the start edge.
 */
public class GridLayoutManagerWithSmoothScroller extends GridLayoutManager {

    /**
     * Multiplies the time a smooth scroll takes per pixel; 1 is the default speed.
     */
    private float scrollTimeFactor = 1f;

    public GridLayoutManagerWithSmoothScroller(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManagerWithSmoothScroller(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        TopSnappedSmoothScroller scroller = new TopSnappedSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return super.calculateSpeedPerPixel(displayMetrics) * scrollTimeFactor;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    public void setScrollTimeFactor(float scrollTimeFactor) {
        this.scrollTimeFactor = scrollTimeFactor;
    }
}
