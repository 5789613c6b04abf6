/*
 * Draws a circular progress ring: a faint full circle as the track, and a white arc with round
 * caps that starts at the top, runs clockwise and grows with progress. Both shapes share
 * arcBounds, which is inset by half the stroke thickness so the stroke stays inside the view, and
 * onLayout recomputes it from the current size. The color and thickness setters redraw at once,
 * while setProgress clamps its value into 0..max and posts the redraw to the view's thread.
 */
package com.pelrotia.moremo.image.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.ui.resource.DensityUtils;

public class CircleProgressView extends View {
    
    public Rect  bounds;
    public Paint paint;
    public RectF arcBounds;
    
    public int fillColor;
    public int backColor;
    public int progress;
    public int max;
    public int thickness;
    
    public CircleProgressView(Context context) {
        super(context);
        initialize();
    }
    
    
    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }
    
    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }
    
    /**
     * Called from every constructor, before any layout has run.
     */
    public final void initialize() {
        paint = new Paint();
        backColor = Color.argb(50, 0, 0, 0);
        fillColor = Color.argb(255, 255, 255, 255);
        progress = 0;
        max = 100;
        // Thickness is still 0 and the width is 0 before layout, so both rectangles start empty
        // until onLayout fills them.
        arcBounds = new RectF(thickness / 2,
                thickness / 2,
                getWidth() - thickness / 2,
                getHeight() - thickness / 2);
        bounds = new Rect(thickness / 2,
                thickness / 2,
                getWidth() - thickness / 2,
                getHeight() - thickness / 2);
        
        // Set after the bounds are built, so it takes effect only when onLayout insets them by
        // half this value.
        thickness = DensityUtils.getPixels(4.0f);
    }
    
    public int getBackColor() {
        return backColor;
    }
    
    public int getFillColor() {
        return fillColor;
    }
    
    public int getMax() {
        return max;
    }
    
    public int getProgress() {
        return progress;
    }
    
    public int getThickness() {
        return thickness;
    }
    
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        paint.setColor(Color.TRANSPARENT);
        canvas.drawPaint(paint);
        
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(backColor);
        
        paint.setStrokeWidth(thickness);
        //Circle color
        canvas.drawOval(arcBounds, paint);
        
        paint.setColor(fillColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
        
        // Android measures angles clockwise from 3 o'clock, so 270 is the top. The sweep is
        // progress*365/100 in integer math, e.g. 50 gives 182 degrees.
        canvas.drawArc(arcBounds, 270, progress * 365 / 100, false, paint);
        
    }
    
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        
        // With a 100 px view and thickness 8, the rect spans 4..96, so the centered stroke ends
        // exactly at the edge.
        arcBounds.left = thickness / 2;
        arcBounds.top = thickness / 2;
        arcBounds.right = getWidth() - thickness / 2;
        arcBounds.bottom = getHeight() - thickness / 2;
        
        bounds.left = thickness / 2;
        bounds.top = thickness / 2;
        bounds.right = getWidth() - thickness / 2;
        bounds.bottom = getHeight() - thickness / 2;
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
     * Does not redraw; it only changes the clamp used by later setProgress calls.
     */
    public void setMax(int max) {
        this.max = max;
    }
    
    public void setProgress(int progress) {
        // With max 100, an input of 120 becomes 100 and -5 becomes 0.
        if (progress > max) {
            progress = max;
        }
        if (progress < 0) {
            progress = 0;
        }
        this.progress = progress;
        // Posted rather than called directly, so the method can be used from a worker thread, as
        // the smooth subclass does.
        post(this::invalidateView);
        
    }
    
    private void invalidateView() {
        invalidate();
    }
    
    public void setThickness(int thickness) {
        this.thickness = thickness;
        invalidate();
    }
}
