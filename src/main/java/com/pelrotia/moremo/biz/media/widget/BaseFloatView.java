/*
 * A view placed directly in a window through WindowManager, which a touch moves by rewriting the x
 * and y of its layout params. On release, a short movement counts as a click, and a longer one
 * snaps the view to the left or right screen edge. setParams must be called with the params the
 * view was added with before any touch, because updatePosition writes into them. Subclasses fill
 * in the empty hooks init, updateTimeText, setStatus and onClick.
 */
package com.pelrotia.moremo.biz.media.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import app.session.util.ScreenUtils;

public class BaseFloatView extends RelativeLayout {

    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public boolean detached = false;
    public boolean dragging;
    /**
     * The touch point inside the view at ACTION_DOWN. It is subtracted from the pointer position
     * so the view keeps the same spot under the finger.
     */
    public float touchOffsetX, touchOffsetY;
    public float lastX, lastY;
    public float downRawX, downRawY;
    /**
     * The latest pointer position in raw screen coordinates, with the status bar height taken off
     * y. updatePosition turns it into the window position.
     */
    public float viewX, viewY;
    public final float touchSlop;

    public BaseFloatView(Context context) {
        this(context, null);
    }

    public BaseFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);

        windowManager = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // init runs inside this constructor, after windowManager and touchSlop are set but before
        // any subclass field initializers run.
        init(context);
    }

    /**
     * The top of the visible display frame, used as the status bar height and subtracted from raw
     * y values.
     */
    private int getStatusBarHeight() {
        Rect frame = new Rect();
        getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }

    public void init(Context context) {
    }

    public void updateTimeText(String text) {

    }

    public void setStatus(int status) {

    }

    public final void updatePosition() {
        synchronized (this) {
            // Stops moving the view once onDetachedFromWindow has marked it detached.
            if (detached) {
                return;
            }
        }
        layoutParams.x = (int) (viewX - touchOffsetX);
        layoutParams.y = (int) (viewY - touchOffsetY);
        // Any exception from the window manager is swallowed, so a failed move does not end touch
        // handling.
        try {
            windowManager.updateViewLayout(BaseFloatView.this, layoutParams);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The flag is set before the superclass runs its detach work.
        detached = true;
        super.onDetachedFromWindow();
    }

    @SuppressWarnings("all")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = event.getX();
                touchOffsetY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY() - getStatusBarHeight();
                viewX = event.getRawX();
                viewY = event.getRawY() - getStatusBarHeight();
                lastX = viewX;
                lastY = viewX;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX();
                float y = event.getRawX();
                float dx = x - lastX;
                float dy = y - lastY;
                if (!dragging) {
                    dragging = (float) Math.sqrt(dy * dy + dx * dx) >= touchSlop;
                }
                if (dragging) {
                    lastX = x;
                    lastY = y;
                }
                viewX = event.getRawX();
                viewY = event.getRawY() - getStatusBarHeight();
                updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                // A release within 10 px of the down point on both axes counts as a click.
                if (Math.abs(downRawX - viewX) < 10 && Math.abs(downRawY - viewY) < 10) {
                    onClick();
                } else {
                    // 松手后吸附到屏幕左右边缘
                    int full = ScreenUtils.getScreenWidth();
                    // With a screen width of 1080, a release at x 400 snaps viewX to 0 and one at
                    // 700 snaps it to 1080. layoutParams.x then becomes that value minus
                    // touchOffsetX.
                    if (viewX < full / 2) {
                        viewX = 0;
                    } else {
                        viewX = ScreenUtils.getScreenWidth();
                    }
                    updatePosition();
                }
                break;
        }
        return false;
    }

    public void onClick() {
    }

    public void setParams(WindowManager.LayoutParams lp) {
        layoutParams = lp;
    }
}
