/*
 * A LinearLayout that hands its canvas to a DrawLineHelper after the children are drawn, so border
 * lines are painted on top of them. Every constructor creates the helper and initialises it from
 * the XML attributes. Which sides are drawn and whether drawing is on are read again on each draw
 * pass.
 */
package com.talvetra.framework.view.lineview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.core.framework.view.line.DrawLineHelper;

public class DrawLineLinearLayout extends LinearLayout {

    public DrawLineHelper drawLine;

    /**
     * Checked on every dispatchDraw; it starts true, so lines are drawn unless turned off.
     */
    public boolean drawLineEnabled = true;

    public DrawLineLinearLayout(Context context) {
        super(context);
        initDrawLine(context, null);
    }

    public DrawLineLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawLine(context, attrs);
    }

    public DrawLineLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawLine(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawLineLinearLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initDrawLine(context, attrs);
    }

    public final void initDrawLine(Context context, AttributeSet attrs) {
        drawLine = new DrawLineHelper();
        drawLine.init(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // The superclass runs first so the lines land over the children rather than under them.
        super.dispatchDraw(canvas);

        if (drawLine != null && drawLineEnabled) {
            drawLine.onDrawLine(this, canvas);
        }
    }

    public void setDrawLine(boolean left, boolean top, boolean right, boolean bottom) {
        if (drawLine != null) {
            drawLine.setDrawLine(left, top, right, bottom);
            invalidate();
        }
    }

    /**
     * Unlike setDrawLine this does not call invalidate, so the change shows only on the next
     * redraw.
     */
    public void setDrawLineEnabled(boolean enabled) {
        this.drawLineEnabled = enabled;
    }
}
