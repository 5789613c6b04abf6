/*
 * Shows an intimacy value as a circular wave progress plus formatted text, in a panel that slides
 * in and out horizontally. setIntimacy turns the fractional part of the value into a progress
 * target. While the panel is fully shown, targets go into a FIFO queue that plays one rise at a
 * time, and each finished rise, reported through WaveProgressController's listener, pulls the next
 * target. Before the slide-in finishes, progress is set directly without animation. show and hide
 * start and cancel the wave controller, and release frees it.
 */
package com.pelrotia.moremo.biz.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.galravan.mdlog.MDLog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.databinding.LayoutIntimateProgressBinding;
import com.pelrotia.moremo.view.WaveView2;
import com.pelrotia.moremo.view.qmui.layout.QMUILinearLayout;

import app.gift.player.MessageUtils;
import app.util3.ResourceUtils;
import app.ui.popup.WaveProgressController;

import java.util.ArrayDeque;
import java.util.Queue;

public class IntimateProgressLayout extends QMUILinearLayout {

    public LayoutIntimateProgressBinding binding;

    /**
     * Last applied value. -1 marks that none has been set, so any non-negative first value counts
     * as a change.
     */
    public float intimacy = -1;

    public int currentProgress;
    /**
     * Pending rise targets, consumed in insertion order by drainProgressQueue.
     */
    public Queue<Integer> progressQueue;
    /**
     * True only between the end of the slide-in and the start of the slide-out. It decides whether
     * setIntimacy animates through the queue or sets progress directly.
     */
    public boolean shown;

    public WaveProgressController progressAnimator;

    public IntimateProgressLayout(Context context) {
        this(context, null, 0);
    }

    public IntimateProgressLayout(Context context, AttributeSet atts) {
        this(context, atts, 0);
    }

    public IntimateProgressLayout(Context context, AttributeSet atts, int defStyleAttr) {
        super(context, atts, defStyleAttr);
        init();
    }

    public final void init() {
        binding = LayoutIntimateProgressBinding.inflate(LayoutInflater.from(getContext()), this);
        progressQueue = new ArrayDeque<>();

        setupWave();
        bindWaveListener();
    }

    public final void setupWave() {
        binding.wvIntimateProgress.setWaveGradientColors(new int[]{
            ResourceUtils.getColor(R.color.intimate_prog_start),
            ResourceUtils.getColor(R.color.intimate_prog_mid),
            ResourceUtils.getColor(R.color.intimate_prog_end)
        });
        binding.wvIntimateProgress.setShapeType(WaveView2.ShapeType.CIRCLE);
        progressAnimator = new WaveProgressController(binding.wvIntimateProgress);
    }

    public final void bindWaveListener() {
        progressAnimator.setWaveProgressListener(() -> {
            onRiseFinished();
        });
    }

    public void setIntimacy(float value) {
        if (value == intimacy || value < 0) return;
        float lastInt = intimacy;
        intimacy = value;
        // The fractional part times 100, truncated rather than rounded. For example, 3.45 gives 45
        // and a whole value such as 4.0 gives 0.
        currentProgress = (int) ((value - Math.floor(value)) * 100);
        if (shown) {
            // crossing an integer level: fill up, then restart from zero
            if (Math.floor(lastInt) != Math.floor(intimacy)) {
                // Going from 2.80 to 3.20 queues 99, 0, 20, so the wave fills, restarts empty and
                // rises to 20. Going to exactly 3.0 queues 99 and then 0. On the very first value
                // lastInt is -1, whose floor differs from any non-negative value, so the fill to
                // 99 is queued as well.
                progressQueue.add(99);
                if (currentProgress > 0) {
                    progressQueue.add(0);
                }
            }
            progressQueue.add(currentProgress);
            MDLog.d(getClass().getSimpleName(), progressQueue.toString());
            drainProgressQueue();
        } else {
            progressAnimator.setProgress(currentProgress);
        }
        binding.tvIntimate.setText(MessageUtils.formatIntimacy(value));
    }

    public final synchronized void drainProgressQueue() {
        // Only one rise runs at a time. While one is active, the next target waits until
        // onRiseFinished calls this again.
        if (progressAnimator.isRising() || progressQueue.isEmpty()) {
            return;
        }
        int requiredProgress = progressQueue.poll();
        progressAnimator.riseProgressInAnim(requiredProgress);
    }

    private void onRiseFinished() {
        MDLog.d(getClass().getSimpleName(), "onRiseFinished");
        drainProgressQueue();
    }

    public void show() {
        // Visibility becomes VISIBLE when the slide-in starts, so a second call during the
        // slide-in also returns here and the controller is not started twice.
        if (getVisibility() == View.VISIBLE) {
            return;
        }
        progressAnimator.start();

        MessageUtils.execHorizontalTransAnim(this, true, 78, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(IntimateProgressLayout.this, View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shown = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void hide() {
        if (getVisibility() == View.GONE) {
            return;
        }
        progressAnimator.cancel();
        MessageUtils.execHorizontalTransAnim(this, false, 78, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Cleared as soon as the slide-out begins, so values set during it are applied
                // directly instead of being queued.
                shown = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(IntimateProgressLayout.this, View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Cancels any running rise before the controller is released.
     */
    public void release() {
        progressAnimator.cancel();
        progressAnimator.release();
    }

}
