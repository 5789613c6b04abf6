package com.lib.widget.foreground;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

/**
 * Holds, positions and draws a view's foreground drawable, the way FrameLayout does it, for views
 * on Android versions before M.
 */
public class CheckedChangeListener {

    private Drawable foreground;
    private int foregroundGravity = Gravity.FILL;
    private final Rect selfBounds = new Rect();
    private final Rect overlayBounds = new Rect();

    public Drawable getForeground() {
        return foreground;
    }

    public int getForegroundGravity() {
        return foregroundGravity;
    }

    public void setForeground(View view, Drawable drawable) {
        if (foreground == drawable) {
            return;
        }
        if (foreground != null) {
            foreground.setCallback(null);
            view.unscheduleDrawable(foreground);
        }
        foreground = drawable;
        if (drawable != null) {
            view.setWillNotDraw(false);
            drawable.setCallback(view);
            if (drawable.isStateful()) {
                drawable.setState(view.getDrawableState());
            }
        }
        view.requestLayout();
        view.invalidate();
    }

    public void setForegroundGravity(View view, int gravity) {
        if ((gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.START;
        }
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
            gravity |= Gravity.TOP;
        }
        if (foregroundGravity != gravity) {
            foregroundGravity = gravity;
            view.requestLayout();
            view.invalidate();
        }
    }

    public void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    public void draw(View view, Canvas canvas) {
        if (foreground == null) {
            return;
        }
        // Bounds follow the view's size and scroll position at every draw.
        int left = view.getScrollX();
        int top = view.getScrollY();
        selfBounds.set(left, top, left + view.getWidth(), top + view.getHeight());
        Gravity.apply(foregroundGravity, foreground.getIntrinsicWidth(), foreground.getIntrinsicHeight(),
                selfBounds, overlayBounds, view.getLayoutDirection());
        foreground.setBounds(overlayBounds);
        foreground.draw(canvas);
    }

    public void drawableHotspotChanged(float x, float y) {
        if (foreground != null) {
            foreground.setHotspot(x, y);
        }
    }

    public void drawableStateChanged(View view) {
        if (foreground != null && foreground.isStateful()) {
            foreground.setState(view.getDrawableState());
        }
    }

    public void jumpDrawablesToCurrentState() {
        if (foreground != null) {
            foreground.jumpToCurrentState();
        }
    }
}
