package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Frame that scales its children about their centres and sizes itself to the scaled children, so
 * a growing tab title takes more room instead of overlapping its neighbours.
 */
public class ScaleLayout extends FrameLayout {
    private float childScaleX = 1f;
    private float childScaleY = 1f;

    public ScaleLayout(Context context) {
        super(context);
    }

    public ScaleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Wraps child, which keeps its own size.
     */
    public ScaleLayout(View child) {
        this(child.getContext());
        addView(child, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setChildScale(float scaleX, float scaleY) {
        if (scaleX == childScaleX && scaleY == childScaleY) {
            return;
        }
        childScaleX = scaleX;
        childScaleY = scaleY;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(scaleX);
            child.setScaleY(scaleY);
        }
        requestLayout();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setScaleX(childScaleX);
        child.setScaleY(childScaleY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int contentW = 0;
        int contentH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            contentW = Math.max(contentW, (int) Math.ceil(child.getMeasuredWidth() * childScaleX));
            contentH = Math.max(contentH, (int) Math.ceil(child.getMeasuredHeight() * childScaleY));
        }
        int w = contentW + getPaddingLeft() + getPaddingRight();
        int h = contentH + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int innerW = right - left - getPaddingLeft() - getPaddingRight();
        int innerH = bottom - top - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            int cl = getPaddingLeft() + (innerW - cw) / 2;
            int ct = getPaddingTop() + (innerH - ch) / 2;
            child.layout(cl, ct, cl + cw, ct + ch);
            child.setPivotX(cw / 2f);
            child.setPivotY(ch / 2f);
        }
    }
}
