/*
 * Draws a row of rounded vertical bars whose heights rise and fall in a 500 ms triangle wave, as
 * an audio-playback animation. setBars turns each height ratio into a Bar, and onMeasure sizes the
 * view from the bar count. onDraw strokes every bar at the height its Bar gives for the current
 * playTime, tints the strokes, and may overlay a mask. start drives playTime from a ValueAnimator
 * whose updates invalidate the view; when that animator ends or is cancelled, playTime drops back
 * to 0, which brings the mask back, and an optional AnimationCallback is told of start and end.
 */
package com.pelrotia.moremo.biz.audio;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import app.ui.resource.DensityUtils;

import com.galravan.mdlog.MDLog;

import java.util.ArrayList;
import java.util.List;

public class AudioAnimateView extends View implements Animatable {

    public static abstract class AnimationCallback {
        public void onAnimationStart() {
        }

        public void onAnimationEnd() {
        }
    }



    /**
     * One bar's wave state: phase 0 starts the wave at its low point, phase 1 at its peak, and
     * baseHeight is the lowest ratio, 0.3 below the peak.
     */
    public static class Bar {
        public float phase = 1.0F;
        public float baseHeight = 0F;

        public Bar(float heightInit) {
            // A non-negative ratio starts low and rises: 0.2 gives base 0.2 and peaks at 0.5. A
            // negative ratio starts at its magnitude and falls: -0.6 gives phase 1 and base 0.3,
            // so it begins at 0.6 and dips to 0.3.
            this.phase = heightInit >= 0 ? 0 : 1;
            this.baseHeight = heightInit >= 0 ? heightInit : -heightInit - 0.3F;
        }

        /**
         * 在某时刻的bar比例
         *
         * @param time ms
         */
        public float heightAt(long time) {
            float result;
            time = time < 0 ? 0 : time;
            // Fraction of the current 500 ms cycle, scaled to [0, 2). Time 250 gives (0.5 - 0) * 2
            // = 1, and time 750 also gives (1.5 - 1) * 2 = 1, because time / 500 is long division.
            float timePercent = ((time * 1.0F) / 500F - time / 500) * 2F;
            // 当前进度加上初始进度
            float timeAbs = timePercent + phase;
            // 当前点距离一半点的距离
            float timeAbsDistance = Math.abs(
                timeAbs - 2 * (int) (Math.floor(timeAbs / 2)) - 1
            );
            // Taking timeAbs modulo 2 folds the distance into [0, 1], and this maps it to a height
            // between baseHeight and baseHeight + 0.3. With phase 0, time 250 has distance 0 and
            // returns the peak, while time 0 has distance 1 and returns baseHeight.
            result = baseHeight + 0.3F - timeAbsDistance * 0.3F;
            return result;
        }
    }

    public final List<Bar> bars = new ArrayList<>();
    public Path barPath = new Path();

    public Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Paint barColorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ValueAnimator animator;


    public AnimationCallback callback;

    /**
     * Elapsed milliseconds of the current run, passed to every Bar.heightAt; 0 also means idle and
     * turns the mask on in onDraw.
     */
    public long playTime = 0L;
    public boolean greyMode = false;

    /**
     * When true, onDraw reads the bars from last to first while slot positions stay left to right.
     */
    public boolean reverseDirection = false;

    public long duration = 3000L;


    public int barWidth = DensityUtils.getPixels(2.0F);

    public int getBarHeight() {
        return barHeight;
    }

    public int getBarPadding() {
        return barPadding;
    }

    public int getBarWidth() {
        return barWidth;
    }

    public int barHeight = DensityUtils.getPixels(20.0F);
    public int barPadding = DensityUtils.getPixels(5.0F);

    /**
     * The first three and the last bar start low and rise, and the middle three start high and
     * fall.
     */
    public static final float[] defaultBars = new float[]{0.2f, 0.3f, 0.4f, -0.6f, -0.8f, -0.5f, 0.2f};

    public AudioAnimateView(Context context) {
        this(context, null);
    }

    public AudioAnimateView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioAnimateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setColor(Color.parseColor("#cdcdcd"));
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeJoin(Paint.Join.ROUND);
        barPaint.setStrokeCap(Paint.Cap.ROUND);

        barColorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        barColorPaint.setStyle(Paint.Style.FILL);

        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        maskPaint.setStyle(Paint.Style.FILL);
        try {
            // A software layer gives the view its own bitmap, so the SRC_IN and SRC_ATOP
            // rectangles in onDraw composite against the bar strokes alone rather than against
            // what lies behind the view.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (Throwable e) {
            MDLog.e("Common", e.getMessage());
        }
        setBars(defaultBars);

    }

    @Override
    public void onDetachedFromWindow() {
        // Stopping before clearing the callback lets a running animation's cancel, which the
        // framework follows with onAnimationEnd, still reach the callback.
        stop();
        setAnimationCallback(null);
        super.onDetachedFromWindow();
    }

    /**
     * 设置柱子高度列表，传入值正负方向对应不同的动画效果
     *
     * @param heights 各柱子的高度比例
     */
    public void setBars(float[] heights) {
        // A running animation is cancelled, so the new bars start in the idle, masked state;
        // requestLayout is needed because the width depends on the bar count.
        stop();
        bars.clear();
        for (float f : heights) {
            bars.add(new Bar(f));
        }
        requestLayout();
    }

    public void setBarWidth(int width) {
        barWidth = width;
        barPaint.setStrokeWidth(width);
    }

    public void setBarHeight(int height) {
        barHeight = height;
    }

    public void setBarPadding(int padding) {
        barPadding = padding;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored. With the seven default bars the width is 7 * barPadding
        // (35 dp), and the height is barHeight plus twice the stroke width (24 dp), which leaves
        // room for the round caps that extend past each stroke end.
        setMeasuredDimension(bars.size() * barPadding, barHeight + barWidth * 2);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        barPath.reset();
        final int size = bars.size();
        for (int i = 0; i < size; i++) {
            // The ratio times barHeight gives the stroke length; with reverseDirection, slot i
            // shows bar size - 1 - i.
            final float height = barHeight * bars.get(reverseDirection ? size - 1 - i : i).heightAt(playTime);
            // Each stroke is centred vertically in the middle of its barPadding-wide slot: with a
            // 20 px barPadding the x positions are 10, 30, 50 and so on.
            barPath.moveTo(barPadding * i + barPadding / 2, (getMeasuredHeight() - height) / 2F);
            barPath.rLineTo(0, height);
        }
        canvas.drawPath(barPath, barPaint);
        // SRC_IN keeps the bar colour only where strokes were drawn, which recolours the grey
        // stroke paint.
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), barColorPaint);

        // SRC_ATOP lays the mask colour over the bars only and leaves the transparent gaps
        // untouched.
        if (playTime == 0 || greyMode) {
            // 当 playTime 为0或者 GreyMode 设置成 true 的时候，都采用普适的 灰度 蒙版
            canvas.drawRect(0F, 0F, getMeasuredWidth(), getMeasuredHeight(), maskPaint);
        }
    }

    /**
     * 从头开始播放，正在播放的动画会被取消后重新开始
     */
    public void start() {
        start(0);
    }

    /**
     * 直接调到某处位置开始播放
     *
     * @param offset 相对开头毫秒数据
     */
    public void start(long offset) {
        // Cancelling fires the old animator's end listener, which resets playTime and notifies the
        // callback before the new run starts.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        animator = ValueAnimator.ofFloat(0F, 1F);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                playTime = valueAnimator.getCurrentPlayTime();
                invalidate();
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(duration);
        // Setting the play time before start makes the run begin at that point; an offset past
        // duration is clamped to it.
        animator.setCurrentPlayTime(Math.min(offset, duration));
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onAnimationStart();
                }

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The framework also calls this after cancel, so stop and restarts reset playTime
                // to 0 and bring the mask back.
                playTime = 0;
                invalidate();
                if (callback != null) {
                    callback.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * 停止动画播放
     */
    public void stop() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        invalidate();
    }

    @Override
    public boolean isRunning() {
        return animator != null && animator.isRunning();
    }

    /**
     * 设置动画回调，注意在 {@link #onDetachedFromWindow()} 会自动清除，也可手动清除 传入 null 即可
     */
    public void setAnimationCallback(@Nullable AnimationCallback callback) {
        this.callback = callback;
    }


    /**
     * 设置柱状图颜色
     */
    public void setBarColor(int barColor) {
        if (barColorPaint != null) {
            barColorPaint.setColor(barColor);
        }
    }

    /**
     * 设置灰色蒙版颜色
     */
    public void setMaskColor(int maskColor) {
        if (maskPaint != null) {
            maskPaint.setColor(maskColor);
        }
    }


    /**
     * 设置反向播放
     */
    public void setReverseDirection(boolean reverseDirection) {
        this.reverseDirection = reverseDirection;
        invalidate();
    }

    public void setDuration(long duration) {
        // An unchanged duration leaves a running animation alone; any other value stops it, and
        // the new length takes effect at the next start.
        if (this.duration == duration) {
            return;
        }
        stop();
        this.duration = duration;
    }

    public void setGreyMode(boolean greyMode) {
        this.greyMode = greyMode;
        invalidate();
    }
}
