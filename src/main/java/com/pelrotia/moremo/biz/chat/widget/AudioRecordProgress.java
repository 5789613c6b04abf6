/*
 * Draws a circular ring progress indicator: a background oval plus an arc that starts at 12
 * o'clock and sweeps clockwise in proportion to progress/max. onLayout insets the drawing
 * rectangles by about half the stroke thickness so the stroke stays inside the view. setProgress
 * clamps the value into [0, max] and posts a redraw, while setMax stores the value without
 * redrawing, so callers set max before progress.
 */
package com.pelrotia.moremo.biz.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.resource.DensityUtils;

public class AudioRecordProgress extends View {
    public Paint paint;

    public int backColor;

    public int fillColor;

    public long progress;

    public long max;

    public int thickness;

    public RectF progressBounds;

    public Rect bounds;

    public AudioRecordProgress(final Context context) {
        super(context);

        initPaint();
    }

    public AudioRecordProgress(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public AudioRecordProgress(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        initPaint();
    }

    public final void initPaint() {
        paint = new Paint();

        backColor = Color.argb(50, 0, 0, 0);
        fillColor = Color.argb(255, 255, 255, 255);

        progress = 0;
        max = 100;
        // The view has no size yet, so getWidth() and getHeight() are 0 here; onLayout gives these
        // rectangles their real edges.
        progressBounds = new RectF(
                thickness / 2,
                thickness / 2,
                getWidth() - thickness / 2,
                getHeight() - thickness / 2);

        bounds = new Rect(
                thickness / 2,
                thickness / 2,
                getWidth() - thickness / 2,
                getHeight() - thickness / 2);

        // 2 px in density terms as the default; AudioRecordLayout later sets 3.
        thickness = DensityUtils.getPixels(2);

        setEnabled(false);
    }

    public int getBackColor() {
        return backColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public long getMax() {
        return max;
    }

    public long getProgress() {
        return progress;
    }

    public int getThickness() {
        return thickness;
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.TRANSPARENT);
        canvas.drawPaint(paint);

        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // draw background
        paint.setColor(backColor);
        paint.setStrokeWidth(thickness);
        canvas.drawOval(progressBounds, paint);

        // draw progress
        paint.setStrokeWidth(thickness + 1);
        paint.setColor(fillColor);
        // Android canvas angles start at 3 o'clock, so 270 is the top. The sweep is computed in
        // long integer arithmetic, e.g. 365 * 30000 / 60000 = 182 degrees.
        canvas.drawArc(progressBounds, 270, 365 * progress / max, false, paint);
    }

    @Override
    public void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // For example, a thickness of 6 gives 6 - 3 + 2 = 5, and a thickness of 7 gives 7 - 3 + 2
        // = 6, reduced by one to 5 because 7 is odd.
        int adjThickness = thickness - thickness / 2 + 2;
        if ((thickness % 2) != 0) {
            --adjThickness;
        }

        progressBounds.left = progressBounds.top = adjThickness;
        progressBounds.right = getWidth() - adjThickness;
        progressBounds.bottom = getHeight() - adjThickness;

        bounds.left = adjThickness;
        bounds.top = adjThickness;
        bounds.right = getWidth() - adjThickness;
        bounds.bottom = getHeight() - adjThickness;
    }

    public void setBackColor(int backColor) {
        this.backColor = backColor;

        invalidate();
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;

        invalidate();
    }

    /**
     * No redraw here; the new max is used by the next setProgress clamp and the next onDraw.
     */
    public void setMax(long max) {
        this.max = max;
    }

    public void setProgress(long progress) {
        // Values are clamped into [0, max], e.g. 70 000 with a max of 60 000 becomes 60 000.
        if (progress > max) {
            progress = max;
        }

        if (progress < 0) {
            progress = 0;
        }

        // The redraw is posted to the view's message queue, so it runs after this method has
        // stored the new value below.
        post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });

        this.progress = progress;
    }

    public void setThickness(int thickness) {
        this.thickness = thickness;

        invalidate();
    }
}
