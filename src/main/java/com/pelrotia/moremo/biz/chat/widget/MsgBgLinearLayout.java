/*
 * Tints a message bubble's background while it is pressed. Each touch event first goes through
 * applyTouchTint and then through the normal LinearLayout dispatch. A press on a clickable view
 * multiplies the background by a light gray filter, and release or cancel clears it.
 */
package com.pelrotia.moremo.biz.chat.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MsgBgLinearLayout extends LinearLayout {

    public MsgBgLinearLayout(Context context) {
        super(context);
    }

    public MsgBgLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgBgLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MsgBgLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public final void applyTouchTint(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isClickable()) {
                    Drawable drawable = getBackground();
                    if (drawable != null) {
                        // mutate gives this view its own drawable state, so sibling views that use
                        // the same resource stay untinted.
                        drawable.mutate().setColorFilter(0xffeeeeee, PorterDuff.Mode.MULTIPLY);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared regardless of clickability, so a gesture never leaves a tint behind.
                Drawable drawable = getBackground();
                if (drawable != null) {
                    drawable.mutate().clearColorFilter();
                }
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A null event returns false before applyTouchTint, which would fail on it.
        if (ev == null) return false;
        applyTouchTint(ev);
        return super.dispatchTouchEvent(ev);
    }
}
