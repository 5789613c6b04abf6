package com.pelrotia.moremo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Tip text in a rounded bubble with an arrow under its middle, pointing at what it explains (the
 * chat page's video-call tip): the view draws the bubble behind its text and keeps the arrow's
 * height free below it.
 */
public class ArrowTextView extends AppCompatTextView {

    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path bubblePath = new Path();
    private final RectF body = new RectF();
    private float arrowHeight;
    private float radius;

    public ArrowTextView(Context context) {
        super(context);
        init();
    }

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ArrowTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        arrowHeight = dp(6);
        radius = dp(8);
        bubblePaint.setColor(Color.parseColor("#CC000000"));
        setTextColor(Color.WHITE);
        int h = Math.round(dp(10));
        int v = Math.round(dp(6));
        setPadding(h, v, h, v + Math.round(arrowHeight));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float bottom = getHeight() - arrowHeight;
        body.set(0, 0, width, bottom);
        bubblePath.reset();
        bubblePath.addRoundRect(body, radius, radius, Path.Direction.CW);
        bubblePath.moveTo(width / 2 - arrowHeight, bottom);
        bubblePath.lineTo(width / 2, getHeight());
        bubblePath.lineTo(width / 2 + arrowHeight, bottom);
        bubblePath.close();
        canvas.drawPath(bubblePath, bubblePaint);
        super.onDraw(canvas);
    }
}
