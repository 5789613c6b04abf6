/*
 * Lottie view that limits how often its drawable invalidations reach the framework, using an
 * interval derived from an fps setting (default 10 fps, which gives 100 ms). It also tracks its
 * own paused flag, so resumeAnimation only resumes playback that this view's pauseAnimation
 * stopped. focusResume bypasses that flag.
 */
package com.talvetra.momo.android.view.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.annotation.IntRange;

import com.airbnb.lottie.LottieAnimationView;

import app.res.ids.ViewStyleable;

public class MomoLottieAnimationView extends LottieAnimationView {
    public long lastInvalidateTime = 0;
    public int frameIntervalMs = 100;
    public boolean paused = false;

    public MomoLottieAnimationView(Context context) {
        this(context, null);
    }

    public MomoLottieAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MomoLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without XML attributes the interval keeps its 100 ms field default.
        if (attrs == null) {
            return;
        }
        TypedArray array = context.obtainStyledAttributes(attrs, ViewStyleable.lottieViewAttrs);
        if (array != null) {
            // The attribute default of 10 fps gives 1000 / 10 = 100 ms, the same as the field
            // default.
            int fps = array.getInt(ViewStyleable.lottieViewAttrsFps, 10);
            setFps(fps);
            array.recycle();
        }
    }

    /**
     * Calls the parent resume directly, ignoring the paused flag and leaving it unchanged.
     */
    public void focusResume() {
        super.resumeAnimation();
    }

    // Throttles redraws to the configured frame interval
    @Override
    public void invalidateDrawable(Drawable drawable) {
        long now = SystemClock.uptimeMillis();
        // The comparison is strict. With a 100 ms interval, a call 100 ms after the last accepted
        // one is dropped and a call at 101 ms passes. Dropped calls are not replayed later.
        if (now - lastInvalidateTime > frameIntervalMs) {
            super.invalidateDrawable(drawable);
            lastInvalidateTime = now;
        }
    }

    @Override
    public void pauseAnimation() {
        // Only a running animation is marked paused, so pausing an idle view does not let a later
        // resumeAnimation start it.
        if(isAnimating()) {
            super.pauseAnimation();
            paused = true;
        }
    }

    @Override
    public void playAnimation() {
        super.playAnimation();
        paused = false;
    }

    @Override
    public void resumeAnimation() {
        // Resumes only after this view's own pause; the flag is cleared in either case.
        if(paused) {
            super.resumeAnimation();
        }
        paused = false;
    }

    public void setFps(@IntRange(from=1, to=60) int fps) {
        if (fps <= 0) {
            throw new IllegalStateException("fps must be more than 0");
        }
        // Values above 60 are clamped to 60, giving 1000 / 60 = 16 ms by integer division; 24 fps
        // gives 41 ms. Zero or negative values throw before this line runs.
        frameIntervalMs = 1000 / (fps > 60 ? 60 : fps);
    }
}
