package com.pelrotia.moremo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * ViewPager for a bottom sheet. BottomSheetBehavior drags by the first nested-scrolling child it
 * finds when it lays out the sheet; that is the first page, not the shown one. This pager leaves
 * nested scrolling on only in the shown page and lays the sheet out again on each page change, so
 * the behavior follows the page the user sees.
 */
public class BottomSheetViewPager extends ViewPager {

    public BottomSheetViewPager(@NonNull Context context) {
        this(context, null);
    }

    public BottomSheetViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                post(BottomSheetViewPager.this::updateScrollingChild);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == SCROLL_STATE_IDLE) {
                    updateScrollingChild();
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyNestedScrolling();
    }

    /**
     * The shown page is the child whose left edge is the pager's scroll position.
     */
    public View getCurrentView() {
        int scrollX = getScrollX();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (!lp.isDecor && child.getLeft() == scrollX) {
                return child;
            }
        }
        return null;
    }

    private void applyNestedScrolling() {
        View current = getCurrentView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!((LayoutParams) child.getLayoutParams()).isDecor) {
                setNestedScrolling(child, child == current);
            }
        }
    }

    private static void setNestedScrolling(View view, boolean enabled) {
        view.setNestedScrollingEnabled(enabled);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setNestedScrolling(group.getChildAt(i), enabled);
            }
        }
    }

    /**
     * Finds the bottom sheet this pager sits in and lays it out again, so its behavior looks for
     * the scrolling child anew.
     */
    public void updateScrollingChild() {
        applyNestedScrolling();
        View child = this;
        ViewParent parent = getParent();
        while (parent instanceof View) {
            if (parent instanceof CoordinatorLayout) {
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp instanceof CoordinatorLayout.LayoutParams
                        && ((CoordinatorLayout.LayoutParams) lp).getBehavior() instanceof BottomSheetBehavior) {
                    child.requestLayout();
                    return;
                }
            }
            child = (View) parent;
            parent = parent.getParent();
        }
    }
}
