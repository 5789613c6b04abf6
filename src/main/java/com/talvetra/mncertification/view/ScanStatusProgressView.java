/*
 * Draws the progress arc on the step ring, starting at the top and growing clockwise by one equal
 * segment for each finished step. nextStep sets the finished-step count and runs a 200 ms sweep
 * that animates the next segment. When the sweep ends, the segment becomes part of the fixed arc
 * and the listener is told. setSizeConfig must run before layout, because onSizeChanged builds the
 * arc bounds from its centre and radius.
 */
package com.talvetra.mncertification.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import lib.cert.base.Colors;
import lib.cert.base.Dimens;
import lib.tools.platform.util.ResourceLookup;

public class ScanStatusProgressView extends View {
    public int currentStep;
    public int sweepAngle;
    public RectF arcBounds;
    public Paint arcPaint;
    public ValueAnimator sweepAnimator;
    public int centerX;
    public int centerY;
    public int radius;
    /**
     * Number of equal segments; it stays 4 unless setTotalStep is called before any step
     * completes.
     */
    public int totalStep = 4;
    public ProgressListener progressListener;

    public ScanStatusProgressView(Context context) {
        this(context, null);
    }

    public ScanStatusProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanStatusProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void startSweepAnimation() {
        // A call made while a sweep is still running is ignored, so the running segment is not
        // restarted.
        if (sweepAnimator == null || !sweepAnimator.isRunning()) {
            // Integer division: 4 steps give 90 degrees each, but 7 steps give 51 each, so seven
            // segments cover 357 degrees.
            sweepAnimator = ValueAnimator.ofInt(0, 360 / totalStep);
            sweepAnimator.setInterpolator(new LinearInterpolator());
            sweepAnimator.setDuration(200);
            sweepAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    sweepAngle = (Integer) animation.getAnimatedValue();
                    invalidate();
                }
            });
            sweepAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The sweep is folded into the fixed arc: sweepAngle goes back to 0 as
                    // currentStep grows by one, so the drawn angle stays the same, e.g. 0 * 90 +
                    // 90 becomes 1 * 90 + 0.
                    sweepAngle = 0;
                    currentStep++;
                    if (progressListener != null) {
                        progressListener.onScanProgressAnimEnd();
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            sweepAnimator.start();
        }
    }

    public void nextStep(int step) {
        // Sets the count of completed segments to step, and the sweep then adds one more; the
        // overlay passes the index of the step just finished, so the arc ends at step + 1
        // segments.
        currentStep = step;
        startSweepAnimation();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (sweepAnimator != null) {
            // ValueAnimator.cancel also delivers onAnimationEnd, so a running sweep still
            // increments currentStep here.
            sweepAnimator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // -90 puts the start at 12 o'clock; onSizeChanged must already have created arcBounds and
        // setSizeConfig must already have created arcPaint.
        canvas.drawArc(arcBounds
                , -90
                , currentStep * (360 / totalStep) + sweepAngle
                , false
                , arcPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    public void reset() {
        if (sweepAnimator != null) {
            // Cancelling fires the end listener, which increments currentStep and notifies the
            // listener, so the zeroing below has to come after it.
            sweepAnimator.cancel();
        }

        currentStep = 0;
        sweepAngle = 0;

        invalidate();
    }

    public void setScanProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setSizeConfig(ScanOverlayView.SizeConfig sizeConfig) {
        arcPaint = new Paint();
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(ResourceLookup.getDimensionPixelSize(getContext(), Dimens.progressStrokeWidth));
        arcPaint.setColor(ResourceLookup.getColor(getContext(), Colors.progressColor));
        arcPaint.setAntiAlias(true);

        centerY = sizeConfig.centerY;
        radius = sizeConfig.ringCenterRadius;
    }

    public void setTotalStep(int totalStep) {
        // Once progress is above zero the value stays fixed, because a new segment size would
        // redraw the finished segments at a different angle.
        if (currentStep > 0) {
            return;
        }
        this.totalStep = totalStep;
    }

    public interface ProgressListener {
        void onScanProgressAnimEnd();
    }
}
