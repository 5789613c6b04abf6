/*
 * Lays items out in one horizontal row, left to right, with the layout pass left entirely to
 * LinearLayoutManager. Only smooth scrolling is customised: it runs at a fixed time per pixel and
 * takes its direction from this manager.
 */
package com.talvetra.momo.flashchat.weight.scalerv

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * 带有重叠效果的layoutManager
 */
class OverlapLinearLayoutManager(context: Context?) : LinearLayoutManager(context, HORIZONTAL, false) {
    /**
     * Needs a non-null context with resources. The value is three times the screen density, e.g. 9
     * at density 3.
     */
    private val overlapSpacing = (context?.resources?.displayMetrics?.density?.times(3))!!

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        super.onLayoutChildren(recycler, state)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            // The speed is overlapSpacing divided by density, which is density*3/density, so it is
            // 3 ms per pixel on any screen (e.g. 9/3 = 3).
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                return overlapSpacing / displayMetrics.density
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // Delegates to the enclosing manager so the scroller knows which way to travel
                // before the target view is laid out.
                return this@OverlapLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
            }
        }
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }
}
