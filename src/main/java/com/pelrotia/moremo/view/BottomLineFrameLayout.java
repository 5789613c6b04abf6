package com.pelrotia.moremo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * FrameLayout that draws a thin line along its bottom edge, over its children.
 */
public class BottomLineFrameLayout extends FrameLayout {

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BottomLineFrameLayout(Context context) {
        this(context, null);
    }

    public BottomLineFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomLineFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.parseColor("#1A000000"));
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
        setWillNotDraw(false);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float y = getHeight() - linePaint.getStrokeWidth() / 2f;
        canvas.drawLine(0, y, getWidth(), y, linePaint);
    }
}
