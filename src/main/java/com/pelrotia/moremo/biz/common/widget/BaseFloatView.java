/*
 * Makes a RelativeLayout that lives in its own window and can be dragged by touch. On each
 * gesture, onTouchEvent records where the finger sits inside the view. Each move stores the
 * finger's screen position in rawX/rawY and calls updatePosition, which writes the view's top-left
 * corner into layoutParams and hands it to the WindowManager. On release, a touch that barely
 * moved is passed to onClick; any other touch snaps the view to the left or right screen edge.
 * updatePosition reads layoutParams, so setParams must be called before the first move, and after
 * detach updatePosition does nothing.
 */
package com.pelrotia.moremo.biz.common.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.ui.resource.DensityUtils;

public class BaseFloatView extends RelativeLayout {

    /**
     * Taken from the context's window service in the constructor and used only by updatePosition.
     */
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    /**
     * Finger position inside the view at ACTION_DOWN; subtracting it from rawX/rawY keeps the same
     * point of the view under the finger while dragging.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    /**
     * Latest finger position on screen, with rawY shifted up by the status bar height so it
     * matches window coordinates below the bar.
     */
    public float rawX;
    public float rawY;

    public BaseFloatView(Context context) {
        this(context, null);
    }

    public BaseFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context);
    }

    public void init(Context context) {
    }

    /**
     * Treats the top of the window's visible display frame as the status bar height.
     */
    private int getStatusBarHeight() {
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    /**
     * Example: the finger is at screen (500, 800), the status bar is 60 px and the touch offset is
     * (20, 30), so rawY = 740 and the window moves to (480, 710). Exceptions from updateViewLayout
     * are swallowed.
     */
    public final void updatePosition() {
        synchronized (this) {
            if (detached) {
                return;
            }
        }
        WindowManager.LayoutParams lp = layoutParams;
        lp.x = (int) (rawX - touchOffsetX);
        lp.y = (int) (rawY - touchOffsetY);
        try {
            windowManager.updateViewLayout(this, lp);
        } catch (Exception ignored) {
        }
    }

    /**
     * Set by onDetachedFromWindow and never cleared here, so after the first detach no further
     * position updates are sent.
     */
    public boolean detached = false;

    @Override
    public void onDetachedFromWindow() {
        detached = true;
        super.onDetachedFromWindow();
    }

    public float lastRawX, lastRawY;
    public float downRawX, downRawY;
    public boolean isDrag = false;
    /**
     * Platform touch slop in pixels; a move must travel at least this far before isDrag turns
     * true.
     */
    public final float touchSlop;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY() - getStatusBarHeight();

                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                lastRawX = rawX;
                lastRawY = rawX;
                // Drag state is reset on every down, so each gesture starts as a possible click.
                isDrag = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float curX = event.getRawX();
                float curY = event.getRawX();
                float dx = curX - lastRawX;
                float dy = curY - lastRawY;
                float delta = (float) Math.sqrt(dx * dx + dy * dy);
                // Once isDrag is true it stays true until the next ACTION_DOWN. lastRawX/lastRawY
                // only advance after that point, so before it the distance is measured from the
                // values set on ACTION_DOWN.
                if (!isDrag) {
                    isDrag = delta >= touchSlop;
                }
                if (isDrag) {
                    lastRawX = curX;
                    lastRawY = curY;
                }
                // The window follows the finger on every move, whether or not isDrag has been set.
                rawX = event.getRawX();
                rawY = event.getRawY() - getStatusBarHeight();
                updatePosition();
                break;

            case MotionEvent.ACTION_UP:
                // A release counts as a click when it is within 10 px of the down point on both
                // axes. The positions compared are those from the last move, or from the down
                // event if there was no move.
                if (Math.abs(downRawX - rawX) < 10 && Math.abs(downRawY - rawY) < 10) {
                    onClick();
                } else {
                    // snap to the nearest horizontal screen edge
                    if (rawX < DensityUtils.getScreenWidth() / 2) {
                        rawX = 0;
                    } else {
                        rawX = DensityUtils.getScreenWidth();
                    }
                    // Example on a 1080 px wide screen: rawX 400 is less than 540, so rawX becomes
                    // 0 and the window's x becomes -touchOffsetX. rawY keeps its last value.
                    updatePosition();
                }
                break;
            default:
                break;
        }
        // Returning true means this view claims the gesture and receives its move and up events.
        return true;
    }

    /**
     * Stores the caller's params object itself; updatePosition later changes its x and y in place.
     */
    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }

    public void updateTimeText(String text) {

    }

    public void setStatus(int status) {

    }

    /**
     * Empty hook called from ACTION_UP for a non-drag release; subclasses override it.
     */
    public void onClick() {

    }
}
