/*
 * Pages a vertical list one item at a time: a PagerSnapHelper settles each scroll on a single
 * child, and the manager reports the settled page to a PageSelectListener. It registers itself as
 * child-attach listener and attaches the snap helper when the RecyclerView joins the window.
 * currentPosition holds the last reported page so the same page isn't reported twice.
 */
package com.pelrotia.moremo.biz.videofeed.feed.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.pager.PageSelectListener;

public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    public PagerSnapHelper snapHelper;
    public PageSelectListener pageListener;
    public int currentPosition;

    public PagerLayoutManager(Context context) {
        super(context);
        snapHelper = new PagerSnapHelper();
    }

    public void setPageListener(PageSelectListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        view.addOnChildAttachStateChangeListener(this);
        snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public boolean canScrollVertically() {
        // Returns true whatever the orientation or content, so this manager never refuses vertical
        // scrolling.
        return true;
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // Fires only while the attached view is the sole child, which reports the first page after
        // the initial layout.
        if (pageListener != null && getChildCount() == 1) {
            currentPosition = getPosition(view);
            pageListener.onPageSelected(currentPosition, view);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {

    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // On idle, the snap view is the page the scroll settled on. It is reported only when
            // its position differs from currentPosition; for example, settling back on page 3
            // after a short drag from page 3 reports nothing.
            View view = snapHelper.findSnapView(PagerLayoutManager.this);
            if (view != null) {
                if (pageListener != null) {
                    int position = getPosition(view);
                    if (currentPosition != position) {
                        currentPosition = position;
                        pageListener.onPageSelected(position, view);
                    }
                }
            }
        }
        super.onScrollStateChanged(state);
    }

}
