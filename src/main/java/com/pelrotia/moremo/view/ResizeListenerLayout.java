package com.pelrotia.moremo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout that reports its size changes, so a screen can tell when the soft keyboard opens or
 * closes (the window resizes its content when it does).
 */
public class ResizeListenerLayout extends RelativeLayout {

    public interface OnResizeListener {
        void onResize(int w, int h, int oldw, int oldh);
    }

    public OnResizeListener onResizeListener;

    public ResizeListenerLayout(Context context) {
        super(context);
    }

    public ResizeListenerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeListenerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        this.onResizeListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first layout (old size 0) is no resize.
        if (onResizeListener != null && oldw != 0 && oldh != 0) {
            onResizeListener.onResize(w, h, oldw, oldh);
        }
    }
}
