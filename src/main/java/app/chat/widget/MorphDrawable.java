/*
 * Draws a button shape in three stages, chosen by state: a circle fading in (0), a rounded rect
 * widening from the bounds height to the full width while its corners shrink (1), and the
 * full-bounds rect fading from startColor to endColor (2). startMorph begins stage 0, and the end
 * callback of each stage starts the next one through unlessCanceled, so cancelAnimators breaks the
 * chain. The animators write progress, morphWidth, morphRadius and finalColor, and draw reads them
 * after invalidateSelf. showFinal jumps to the end of stage 2 without animating.
 */
package app.chat.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.widget.draw.DrawUtils;

/**
 * 圆形按钮的展示动画
 *   1、圆形渐显
 *   2、横向展开为圆角矩形
 *   3、完整的rect，颜色渐变
 *
 *   showFinal 可直接展示 3
 */

public class MorphDrawable extends Drawable {

    /**
     * onStartMorphing is called right after stage 0 starts, and onStartFinal when stage 2 starts,
     * whether it is reached by animation or by showFinal.
     */
    public interface MorphListener {

        void onStartMorphing();

        void onStartFinal();
    }

    /**
     * Starting value of cornerRadius, which is the radius the stage 1 corners shrink to and the
     * radius the full rect is drawn with.
     */
    private static final int RADIUS_REMOVE = 10;

    public Paint paint;
    public RectF drawRect;

    public ValueAnimator progressAnimator;
    public ValueAnimator morphAnimator;
    public ValueAnimator colorAnimator;

    public int startColor, endColor;

    /**
     * Fade fraction of stage 0, from 0 to 1, which drawCircle turns into paint alpha.
     */
    public float progress;
    public int finalColor;
    public float morphWidth;
    /**
     * The corner animator writes this without calling invalidateSelf, so the new value shows on
     * the next frame that morphAnimator redraws.
     */
    public float morphRadius;
    public float cornerRadius = RADIUS_REMOVE;

    public MorphListener morphListener;
    /**
     * Stays -1 until a stage starts, and draw paints nothing for it; isMorphing is true only for
     * stage 1.
     */
    public int state = -1;

    public MorphDrawable(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(startColor);
        drawRect = new RectF();
    }

    /**
     * Running animators are cancelled first so a restart does not leave an older chain going; a
     * new 100 ms fade is built on each call.
     */
    public void startMorph() {
        // 清理动画
        cancelAnimators();

        progressAnimator = new ValueAnimator();
        progressAnimator.setDuration(100);
        progressAnimator.setFloatValues(0, 1);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });

        // onAnimationEnd also fires after cancel(), so a cancelled run is tracked and does not
        // move on to startShrink.
        progressAnimator.addListener(unlessCanceled(this::startShrink));

        // Set before start so the first update frame is drawn as the circle.
        state = 0;
        progressAnimator.start();

        if (morphListener != null) {
            morphListener.onStartMorphing();
        }
    }

    /**
     * Bounds are read when this runs: 300x60 bounds take the width from 60 to 300 over 200 ms and
     * the radius from 30 to cornerRadius, so the rect starts as the circle stage 0 left. diff / 2
     * is integer division, so a height of 61 also starts at 30.
     */
    public final void startShrink() {
        state = 1;

        final Rect fromRect = getBounds();
        final int diff = fromRect.height();
        morphAnimator = new ValueAnimator();
        morphAnimator.setFloatValues(diff, fromRect.width());
        morphAnimator.setDuration(200);
        morphAnimator.setInterpolator(new AccelerateInterpolator());

        morphAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                morphWidth = (float) animation.getAnimatedValue();
                invalidateSelf();
            }
        });
        // As with the fade, the end callback runs after a cancel too, so a cancelled run does not
        // reach startFinal.
        morphAnimator.addListener(unlessCanceled(this::startFinal));

        // Held only in this local, so cancelAnimators does not stop it and isRunning does not
        // count it.
        ValueAnimator cornerAnimator = new ValueAnimator();
        cornerAnimator.setFloatValues(diff / 2, cornerRadius);
        cornerAnimator.setDuration(200);
        cornerAnimator.setInterpolator(new AccelerateInterpolator());

        cornerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                morphRadius = (float) valueAnimator.getAnimatedValue();
            }
        });
        cornerAnimator.start();

        morphAnimator.start();
    }

    /**
     * Runs next when the animator ends, but not after cancel(), which fires onAnimationEnd too.
     */
    private static AnimatorListenerAdapter unlessCanceled(final Runnable next) {
        // A new adapter is made for each animator, so each canceled flag belongs to one run and
        // never needs resetting.
        return new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    next.run();
                }
            }
        };
    }

    public final void startFinal() {
        state = 2;
        // The color animator is built once and reused; its values are refreshed from startColor
        // and endColor before each start.
        if (colorAnimator == null) {
            // ofInt with ArgbEvaluator blends each color channel separately, instead of counting
            // through the raw integer values between the two colors.
            colorAnimator = ValueAnimator.ofInt(startColor, endColor);
            colorAnimator.setDuration(200);
            colorAnimator.setInterpolator(new AccelerateInterpolator());
            colorAnimator.setEvaluator(new ArgbEvaluator());
            colorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    finalColor = (Integer) animation.getAnimatedValue();
                    invalidateSelf();
                }
            });
            colorAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // When the fade ends, any other animator still running is cancelled; state
                    // stays 2, so the full rect keeps being drawn.
                    cancelAnimators();
                }
            });
        }
        // The values are set again on every start, so a setColors call between runs is picked up
        // here.
        colorAnimator.setIntValues(startColor, endColor);
        colorAnimator.start();

        if (morphListener != null) {
            morphListener.onStartFinal();
        }
    }

    /**
     * Sets what the end of stage 2 would leave, with no animation; the listener still gets
     * onStartFinal.
     */
    public void showFinal() {
        cancelAnimators();

        finalColor = endColor;
        state = 2;
        invalidateSelf();

        if (morphListener != null) {
            morphListener.onStartFinal();
        }
    }

    public boolean isMorphing() {
        return state == 1;
    }

    /**
     * Only running animators are cancelled; for progressAnimator and morphAnimator the cancel sets
     * the unlessCanceled flag, so the next stage does not start.
     */
    public final void cancelAnimators() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }

        if (morphAnimator != null && morphAnimator.isRunning()) {
            morphAnimator.cancel();
        }

        if (colorAnimator != null && colorAnimator.isRunning()) {
            colorAnimator.cancel();
        }
    }

    public void reset() {
        cancelAnimators();
    }

    public boolean isRunning() {
        return (progressAnimator != null && progressAnimator.isRunning())
                || (morphAnimator != null && morphAnimator.isRunning())
                || (colorAnimator != null && colorAnimator.isRunning());
    }

    public final void drawCircle(Canvas canvas) {
        // progress 0.5 gives alpha 127; the alpha is set after setColor because setColor replaces
        // the alpha with the color's own.
        int alpha = (int) (255 * progress);
        paint.setColor(startColor);
        paint.setAlpha(alpha);

        Rect fromRect = getBounds();

        // Half the shorter side, so the circle fits inside bounds that are not square: 300x60
        // gives radius 30 at the bounds centre.
        int radius = Math.min(fromRect.width(), fromRect.height()) / 2;
        int cx = fromRect.centerX();
        int cy = fromRect.centerY();

        canvas.drawCircle(cx, cy, radius, paint);
    }

    public final void drawMorphRect(Canvas canvas) {
        paint.setAlpha(0);
        paint.setColor(startColor);
        Rect bounds = getBounds();

        float centerX = bounds.centerX();
        // With centre 150 and morphWidth 120, left is 90 and right is 210.
        float left = centerX - morphWidth / 2;
        float right = centerX + morphWidth / 2;
        drawRect.set(left, 0, right, bounds.height());

        DrawUtils.drawRoundRect(canvas, paint, drawRect, morphRadius);
    }

    public final void drawFinalRect(Canvas canvas) {
        paint.setAlpha(0);
        // finalColor is only written by the color animator or by showFinal, and is 0 before either
        // runs.
        paint.setColor(finalColor);

        Rect fromRect = getBounds();
        drawRect.set(fromRect.left, fromRect.top,
                fromRect.right, fromRect.bottom);
        DrawUtils.drawRoundRect(canvas, paint, drawRect, cornerRadius);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        switch (state) {
            case 0:
                drawCircle(canvas);
                break;
            case 1:
                drawMorphRect(canvas);
                break;
            case 2:
                drawFinalRect(canvas);
                break;
            default:
                break;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    /**
     * cornerRadius is also the end value of the corner animator, so it must be set before
     * startShrink to change the morph, not only the final rect.
     */
    public void setFinalRoundCorner(float cornerRadius) {

        if (this.cornerRadius != cornerRadius) {
            this.cornerRadius = cornerRadius;
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }


    /**
     * The paint takes startColor in stage 1 and endColor otherwise; the color animator gets the
     * new pair only on its next startFinal.
     */
    public void setColors(int mStartColor, int mEndColor) {
        startColor = mStartColor;
        endColor = mEndColor;
        if (state == 1) {
            paint.setColor(startColor);
        } else {
            paint.setColor(endColor);
        }
        invalidateSelf();
    }


    public void setMorphListener(MorphListener morphListener) {
        this.morphListener = morphListener;
    }
}
