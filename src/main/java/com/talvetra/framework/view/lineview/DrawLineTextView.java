/*
 * A TextView that passes its canvas to a DrawLineHelper after the text is drawn, so lines are
 * painted over it. Each constructor creates the helper and initialises it from the XML attributes,
 * and setDrawLine changes the drawn sides and requests a redraw.
 */
package com.talvetra.framework.view.lineview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import app.core.framework.view.line.DrawLineHelper;

public class DrawLineTextView extends TextView {
    public DrawLineHelper drawLine;

    public DrawLineTextView(Context context) {
        super(context);
        initDrawLine(context, null);
    }

    public DrawLineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawLine(context, attrs);
    }

    public DrawLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawLine(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawLineTextView(Context context, AttributeSet attrs, int defStyle,
                            int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initDrawLine(context, attrs);
    }

    public final void initDrawLine(Context context, AttributeSet attrs) {
        drawLine = new DrawLineHelper();
        drawLine.init(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing after super.onDraw puts the lines on top of the background and text; there is no
        // enable flag here, so lines are drawn whenever the helper exists.
        super.onDraw(canvas);
        if (drawLine != null) {
            drawLine.onDrawLine(this, canvas);
        }
    }

    public void setDrawLine(boolean left, boolean top, boolean right, boolean bottom) {
        if (drawLine != null) {
            drawLine.setDrawLine(left, top, right, bottom);
            invalidate();
        }
    }
}
