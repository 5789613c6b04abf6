/*
 * Draws the circle behind the step ring: a solid stroked circle while idle and a ring of small
 * dots while scanning, centred horizontally, with its vertical centre at SizeConfig's centerY and
 * its radius at ringCenterRadius. setSizeConfig must run before the first draw, because it creates
 * the paints and sets the vertical centre and the radius.
 */
package com.talvetra.mncertification.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import lib.cert.base.Colors;
import lib.cert.base.Dimens;
import lib.tools.platform.util.ResourceLookup;

public class ScanStatusCircleView extends View {
    public Paint ringPaint;
    public Paint tickPaint;
    public Paint highlightPaint;
    public int centerX;
    public int centerY;
    public int radius;
    public boolean scanning = false;//是否处在扫描状态

    public ScanStatusCircleView(Context context) {
        super(context, null);
    }

    public ScanStatusCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanStatusCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scanning) {
            // Only multiples of 10 draw, which gives 37 passes, and 0 and 360 land on the same
            // spot, so 36 dots show; each is a 2 px dot drawn below the centre and rotated into
            // place.
            for (int degree = 0; degree <= 360; degree++) {
                if (degree % 10 == 0) {
                    canvas.save();
                    canvas.rotate(degree, centerX, centerY);
                    canvas.drawCircle(centerX, centerY + radius, 2, tickPaint);
                    canvas.restore();
                }
            }
        } else
            canvas.drawCircle(centerX, centerY, radius, ringPaint);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the horizontal centre comes from the view's width; the vertical centre comes from
        // SizeConfig.
        centerX = w / 2;
    }

    public void setSizeConfig(ScanOverlayView.SizeConfig sizeConfig) {
        ringPaint = new Paint();
        ringPaint.setColor(ResourceLookup.getColor(getContext(), Colors.circleColor));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ResourceLookup.getDimensionPixelSize(getContext(), Dimens.circleStrokeWidth));

        tickPaint = new Paint();
        tickPaint.setColor(Color.BLACK);
        tickPaint.setStyle(Paint.Style.FILL);

        highlightPaint = new Paint();
        highlightPaint.setColor(ResourceLookup.getColor(getContext(), Colors.circleColor));
        highlightPaint.setStyle(Paint.Style.STROKE);

        centerY = sizeConfig.centerY;
        radius = sizeConfig.ringCenterRadius;
    }

    public void setStartScan(boolean scanning) {
        this.scanning = scanning;
        // invalidate makes onDraw switch between the dots and the solid ring.
        invalidate();
    }
}
