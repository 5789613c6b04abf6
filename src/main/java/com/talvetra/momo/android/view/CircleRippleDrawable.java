package com.talvetra.momo.android.view;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A circular touch ripple with a background glow, drawn inside a clip circle. The ripple grows
 * from the minimum to the maximum radius (times the offset scale) at rippleSpeed pixels a frame;
 * the end animation fades both out. Invalidation goes through the drawable callback.
 */
public class CircleRippleDrawable extends Drawable {
    private static final long FRAME_MS = 16L;
    private static final long END_DURATION_MS = 200L;

    private final Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();

    private int color;
    private int backgroundColor;
    private float centerX;
    private float centerY;
    private float minRadius;
    private float maxRadius;
    private float offsetScale = 1f;
    private int rippleSpeed = 10;
    private boolean cancelWhenMoveOutside = true;

    private float radius;
    private float rippleAlpha;
    private float backgroundAlpha;

    private ValueAnimator rippleAnimator;
    private ValueAnimator backgroundAnimator;
    private ValueAnimator endAnimator;

    public void setViewRect(View view) {
        setBounds(0, 0, view.getWidth(), view.getHeight());
    }

    public void setCancelWhenMoveOutside(boolean cancel) {
        cancelWhenMoveOutside = cancel;
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidateSelf();
    }

    public void setRippleSpeed(int speed) {
        rippleSpeed = Math.max(1, speed);
    }

    public void setCenterX(float x) {
        centerX = x;
    }

    public void setCenterY(float y) {
        centerY = y;
    }

    public void setMaxRadius(float radius) {
        maxRadius = radius;
    }

    public float getMaxRadius() {
        return maxRadius;
    }

    public void setMinRadius(float radius) {
        minRadius = radius;
    }

    public void setOffsetScale(float scale) {
        offsetScale = scale;
    }

    /** Drawing is limited to the circle of the given centre and radius. */
    public void setClipCircleRadius(float x, float y, float r) {
        clipPath.reset();
        clipPath.addCircle(x, y, r, Path.Direction.CW);
    }

    public void startRipple() {
        cancel(endAnimator);
        cancel(rippleAnimator);
        float end = maxRadius * offsetScale;
        float from = Math.min(minRadius, end);
        long frames = (long) Math.ceil((end - from) / rippleSpeed);
        rippleAlpha = 1f;
        radius = from;
        rippleAnimator = ValueAnimator.ofFloat(from, end);
        rippleAnimator.setDuration(Math.max(1L, frames) * FRAME_MS);
        rippleAnimator.addUpdateListener(a -> {
            radius = (float) a.getAnimatedValue();
            invalidateSelf();
        });
        rippleAnimator.start();
    }

    public void startBackgroundAnim() {
        cancel(backgroundAnimator);
        backgroundAnimator = ValueAnimator.ofFloat(backgroundAlpha, 1f);
        backgroundAnimator.setDuration(END_DURATION_MS);
        backgroundAnimator.addUpdateListener(a -> {
            backgroundAlpha = (float) a.getAnimatedValue();
            invalidateSelf();
        });
        backgroundAnimator.start();
    }

    public void startEndAnim() {
        cancel(backgroundAnimator);
        cancel(endAnimator);
        final float startRipple = rippleAlpha;
        final float startBackground = backgroundAlpha;
        endAnimator = ValueAnimator.ofFloat(1f, 0f);
        endAnimator.setDuration(END_DURATION_MS);
        endAnimator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            rippleAlpha = startRipple * f;
            backgroundAlpha = startBackground * f;
            invalidateSelf();
        });
        endAnimator.start();
    }

    private static void cancel(ValueAnimator animator) {
        if (animator != null) {
            animator.cancel();
        }
    }

    private static int scaleAlpha(int argb, float factor) {
        int a = Math.round((argb >>> 24) * factor);
        return (a << 24) | (argb & 0x00FFFFFF);
    }

    @Override
    public void draw(Canvas canvas) {
        if (rippleAlpha <= 0f && backgroundAlpha <= 0f) {
            return;
        }
        int save = canvas.save();
        if (!clipPath.isEmpty()) {
            canvas.clipPath(clipPath);
        }
        if (backgroundAlpha > 0f) {
            backgroundPaint.setColor(scaleAlpha(backgroundColor, backgroundAlpha));
            canvas.drawCircle(centerX, centerY, maxRadius * offsetScale, backgroundPaint);
        }
        if (rippleAlpha > 0f && radius > 0f) {
            ripplePaint.setColor(scaleAlpha(color, rippleAlpha));
            canvas.drawCircle(centerX, centerY, radius, ripplePaint);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public void setAlpha(int alpha) {
        ripplePaint.setAlpha(alpha);
        backgroundPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        ripplePaint.setColorFilter(colorFilter);
        backgroundPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
