/*
 * Draws one of two custom drawables behind its children to run a small state machine: -1 draws
 * nothing, 0 runs ProgressDrawable, 1 runs MorphDrawable's morph, and 2 shows the morph's final
 * frame. switchState is the entry point. The chosen drawable becomes the background and is also
 * drawn in onDraw, and both drawables are resized to the view on every size change.
 * MorphDrawable's callbacks are forwarded to a single MorphListener as states 1 and 2, while state
 * 0 is reported directly when progress starts. Setting any other background resets the machine.
 */
package com.pelrotia.moremo.biz.chat.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import app.base.ui.drawable.progress.ProgressDrawable;
import app.chat.widget.MorphDrawable;

public class MorphLayout extends FrameLayout {

    public ProgressDrawable progressDrawable;
    public MorphDrawable morphDrawable;
    /**
     * Current state: -1 none, 0 progress, 1 morphing, 2 final.
     */
    public int state = -1;

    @ColorInt
    public int progressColor = 0xffebad32;
    @ColorInt
    public int morphStartColor = 0xffebad32;
    @ColorInt
    public int morphEndColor = 0xff75e1ad;

    public MorphListener morphListener;

    public MorphLayout(Context context) {
        super(context);
        init();
    }

    public MorphLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MorphLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(21)
    public MorphLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    public final void init() {
        // FrameLayout skips onDraw by default. This call lets onDraw paint the current drawable.
        setWillNotDraw(false);
        progressDrawable = new ProgressDrawable(progressColor, 6f);
        // The morph starts from progressColor, not morphStartColor. Both hold the same default
        // here, and setupMorph or setColors later replaces the pair.
        morphDrawable = new MorphDrawable(progressColor, morphEndColor);
        morphDrawable.setMorphListener(morphCallback);
    }

    public void setFinalRoundCorner(float finalRoundCorner) {
        morphDrawable.setFinalRoundCorner(finalRoundCorner);
    }

    public void setProgressColor(@ColorInt int color) {
        progressColor = color;
        progressDrawable.setProgressColor(color);
    }

    public void setColors(@ColorInt int color, @ColorInt int morphStart, @ColorInt int morphEnd) {
        progressColor = color;
        morphStartColor = morphStart;
        morphEndColor = morphEnd;
        progressDrawable.setProgressColor(progressColor);
        morphDrawable.setColors(morphStartColor, morphEndColor);
    }

    public void setDuration(long duration) {
        progressDrawable.setDuration(duration);
    }

    public void setupProgress(int start, int mid, int end) {
        progressDrawable.setupProgress(start, mid, end);
    }

    public void setupMorph(@ColorInt int start, @ColorInt int end) {
        morphStartColor = start;
        morphEndColor = end;
        morphDrawable.setColors(start, end);
    }

    public void setProgressStrokeWidth(int width) {
        progressDrawable.setProgressStrokeWidth(width);
    }

    public void setMorphListener(MorphListener morphListener) {
        this.morphListener = morphListener;
    }

    /**
     * States 2 and -1 count as not running. So switchState(0) can restart progress from the final
     * or empty state, but not while the progress or morph is still running.
     */
    public final boolean isDrawableRunning() {
        switch (state) {
            case 0:
                return progressDrawable.isRunning();
            case 1:
                return morphDrawable.isRunning();
            default:
                return false;
        }
    }

    public boolean isShowingProgress() {
        return state == 0 && progressDrawable.isRunning();
    }

    public boolean isShowingMorphing() {
        return state == 1 && morphDrawable.isRunning();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        progressDrawable.setBounds(0, 0, w, h);
        morphDrawable.setBounds(0, 0, w, h);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == -1) return;
        switch (state) {
            case 0:
                progressDrawable.draw(canvas);
                break;
            case 1:
            case 2:
            default:
                morphDrawable.draw(canvas);
        }
    }

    /**
     * Returns early if progress is already running. The morph is reset so a later morph starts
     * from its beginning, and the listener hears state 0 directly from here.
     */
    public final void showProgressState() {
        if (progressDrawable == null || progressDrawable.isRunning()) {
            return;
        }
        state = 0;
        setBackgroundDrawable(progressDrawable);
        progressDrawable.startProgress();
        morphDrawable.reset();
        if (morphListener != null) {
            morphListener.onStartSwitchState(0);
        }
    }

    public final void startMorphing() {
        // Unlike showProgressState, this method makes no listener call. State 1 reaches the
        // listener only when MorphDrawable calls onStartMorphing.
        progressDrawable.stopProgress();
        setBackgroundDrawable(morphDrawable);
        morphDrawable.startMorph();
        state = 1;
    }

    public final void showFinalState() {
        // The checks let this run even if progress was never started.
        if (progressDrawable != null && progressDrawable.isRunning()) {
            progressDrawable.stopProgress();
        }
        state = 2;
        setBackgroundDrawable(morphDrawable);
        morphDrawable.showFinal();
    }

    public void reset() {
        // The null checks cover calls made before init has created the drawables, such as a
        // background set while the superclass constructor runs.
        if (progressDrawable != null && progressDrawable.isRunning()) {
            progressDrawable.stopProgress();
        }
        if (morphDrawable != null && morphDrawable.isRunning()) {
            morphDrawable.reset();
        }
        state = -1;
        // Triggers a redraw, in which state -1 makes onDraw paint nothing extra.
        invalidate();
    }

    public void switchState(int state) {
        switch (state) {
            case 0:
                // Skipped while the current state's drawable is still running.
                if (isDrawableRunning()) return;
                showProgressState();
                break;
            case 1:
                if (isShowingMorphing()) return;
                startMorphing();
                break;
            case 2:
                showFinalState();
                break;
            case -1:
                reset();
        }
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Any other background, including null, first resets the state machine so the custom
        // drawables stop. The two own drawables pass through without a reset.
        if (background != progressDrawable
                && background != morphDrawable) {
            reset();
        }
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackground(Drawable background) {
        // Applies the same rule as setBackgroundDrawable to the other background setter.
        if (background != progressDrawable
                && background != morphDrawable) {
            reset();
        }
        super.setBackground(background);
    }

    /**
     * Maps MorphDrawable's stage callbacks to states 1 and 2 for the one registered MorphListener.
     * The callbacks are dropped when no listener is set.
     */
    public MorphDrawable.MorphListener morphCallback = new MorphDrawable.MorphListener() {
        @Override
        public void onStartMorphing() {
            if (morphListener != null) {
                morphListener.onStartSwitchState(1);
            }
        }

        @Override
        public void onStartFinal() {
            if (morphListener != null) {
                morphListener.onStartSwitchState(2);
            }
        }
    };

    /**
     * Receives the state number 0, 1 or 2 at the moment that stage begins.
     */
    public interface MorphListener {
        void onStartSwitchState(int state);
    }
}
