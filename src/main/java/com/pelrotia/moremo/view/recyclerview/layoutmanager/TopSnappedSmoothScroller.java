package com.pelrotia.moremo.view.recyclerview.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that stops with the target item at the start edge of the list (top, or left for
 * horizontal lists) instead of just bringing it into view.
 */
class TopSnappedSmoothScroller extends LinearSmoothScroller {

    TopSnappedSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
