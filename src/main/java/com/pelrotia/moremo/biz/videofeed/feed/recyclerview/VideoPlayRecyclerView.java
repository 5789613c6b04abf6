/*
 * Vertical video list that leaves mostly horizontal drags to its children, pages with
 * PagerLayoutManager, and shows a bottom-reached toast when the user drags up at the end. The
 * pager layout manager is created in setAdapter only for PageSelectListenerBase adapters. Such an
 * adapter also receives page selections and answers hasMore, which suppresses the toast.
 */
package com.pelrotia.moremo.biz.videofeed.feed.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrotia.moremo.view.recyclerview.LoadMoreRecyclerView;

import toast.ToastUtils;
import app.ui.pager.PageSelectListenerBase;

public class VideoPlayRecyclerView extends LoadMoreRecyclerView {
    public PagerLayoutManager layoutManager;

    public VideoPlayRecyclerView(@NonNull Context context) {
        super(context);
    }

    public VideoPlayRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public float downX;
    public float downY;

    /**
     * Does not intercept moves that are more horizontal than vertical.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // downX and downY from ACTION_DOWN are the reference for every later move. Equal
        // horizontal and vertical distance falls through to normal interception.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = e.getX();
                float moveY = e.getY();
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) {
                    return false;
                }
                break;
            default:
        }
        return super.onInterceptTouchEvent(e);
    }

    public float startRawY = -1;
    public float lastRawY = -1;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A value of -1 marks that no gesture is in progress, and the first event after a reset
        // sets the start point. DOWN falls to the default branch and resets again, so the start
        // becomes the first MOVE: DOWN at 500, then MOVE at 480 sets start 480, then MOVE at 450
        // gives raw -30.
        if (startRawY == -1) {
            startRawY = e.getRawY();
        }
        if (lastRawY == -1) {
            lastRawY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float raw = e.getRawY() - startRawY;
                boolean reachTop = raw > 0 && !canScrollVertically(-1);
                // Negative raw means the finger moved up. With no room left to scroll down, the
                // toast shows on each such move unless the adapter still has more.
                if (!reachTop && raw < 0 && !canScrollVertically(1)) {
                    final RecyclerView.Adapter adapter = getAdapter();
                    if (adapter instanceof PageSelectListenerBase) {
                        if (!((PageSelectListenerBase) adapter).hasMore()) {
                            ToastUtils.show("已经到底啦");
                        }
                    } else {
                        ToastUtils.show("已经到底啦");
                    }
                }
                lastRawY = e.getRawY();
                break;
            default:
                // UP, CANCEL and every other non-move action clear both markers for the next
                // gesture.
                startRawY = -1;
                lastRawY = -1;
                break;
        }
        return super.onTouchEvent(e);
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Aligns the item's top with the list's top. This needs layoutManager, which exists only
        // after setAdapter received a PageSelectListenerBase adapter.
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        if (adapter instanceof PageSelectListenerBase) {
            // The manager is built once, so a later PageSelectListenerBase adapter does not
            // replace the first one as page listener.
            if (layoutManager == null) {
                layoutManager = new PagerLayoutManager(getContext());
                layoutManager.setPageListener((PageSelectListenerBase) adapter);
                setLayoutManager(layoutManager);
            }
        }
        super.setAdapter(adapter);
    }
}
