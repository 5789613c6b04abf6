package app.base.ui.drawable.progress;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A ring drawn inside the bounds whose arc grows as progress runs. {@link #setupProgress} gives the
 * progress (0-100) at the start, the point the animation runs to in {@link #setDuration} and the
 * end it reaches when {@link #stopProgress} is called.
 */
public class ProgressDrawable extends Drawable implements Animatable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private ValueAnimator animator;
    private long duration = 3000L;
    private int startProgress = 0;
    private int midProgress = 90;
    private int endProgress = 100;
    private float progress;

    public ProgressDrawable(@ColorInt int color, float strokeWidth) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(strokeWidth);
    }

    public void setProgressColor(@ColorInt int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setProgressStrokeWidth(float width) {
        paint.setStrokeWidth(width);
        updateArcRect(getBounds());
        invalidateSelf();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setupProgress(int start, int mid, int end) {
        startProgress = start;
        midProgress = mid;
        endProgress = end;
    }

    public void startProgress() {
        if (isRunning()) {
            return;
        }
        progress = startProgress;
        animator = ValueAnimator.ofFloat(startProgress, midProgress);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidateSelf();
        });
        animator.start();
    }

    public void stopProgress() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = endProgress;
        invalidateSelf();
    }

    @Override
    public void start() {
        startProgress();
    }

    @Override
    public void stop() {
        stopProgress();
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateArcRect(bounds);
    }

    private void updateArcRect(Rect bounds) {
        float half = paint.getStrokeWidth() / 2f;
        float size = Math.min(bounds.width(), bounds.height());
        float left = bounds.exactCenterX() - size / 2f + half;
        float top = bounds.exactCenterY() - size / 2f + half;
        arcRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        float sweep = 360f * Math.max(0f, Math.min(progress, 100f)) / 100f;
        if (sweep > 0f) {
            canvas.drawArc(arcRect, -90f, sweep, false, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
