/*
 * A gift combo badge built from an inflated layout, with a count label, a looping SVGA background,
 * a circular progress ring and a pulsing button container. showCombo makes it visible and writes
 * "x" plus the count into one of two labels. It also restarts a 0 to 100 progress fill over 3000
 * ms and re-posts a 3000 ms hide task, so each new combo pushes the hide back. The progress and
 * scale animators are built once and reused, and onDetachedFromWindow cancels both along with the
 * pending hide task.
 */
package com.pelrotia.moremo.biz.gift;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.image.widget.CircleProgressView;

import app.device.executor.HandlerHelper;
import app.session.animation.IntAnimator;
import app.session.util.ScreenUtils;
import app.util3.ResourceUtils;

public class GiftComboView extends FrameLayout {

    private TextView leftCountView;
    private TextView rightCountView;
    /**
     * Holds whichever label updateComboCount last made visible.
     */
    private TextView currentCountView;

    private MomoSVGAImageView svgaView;
    private CircleProgressView progressView;
    private IntAnimator progressAnimator;
    private AnimatorSet comboAnimator;
    private View buttonContainer;

    public GiftComboView(@NonNull Context context) {
        this(context, null);
    }

    public GiftComboView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftComboView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_gift_combo, this, true);
        leftCountView = findViewById(R.id.gift_combo_text_left);
        rightCountView = findViewById(R.id.gift_combo_text_right);
        svgaView = findViewById(R.id.gift_combo_svga_view);
        progressView = findViewById(R.id.gift_combo_progressview);
        buttonContainer = findViewById(R.id.gift_combo_btn_container);
        applyProgressStyle();
    }

    /**
     * Example: a count of 12 gives "x12".
     */
    private String formatComboText(int count) {
        return "x" + count;
    }

    private String getTaskTag() {
        // The tag is the class's simple name, so it is the same string for every GiftComboView
        // instance.
        return GiftComboView.class.getSimpleName();
    }

    private void hideView() {
        setVisibility(GONE);
        // Stopping the SVGA here means playBackgroundAnim sees it idle and starts it again on the
        // next combo.
        svgaView.stopAnimCompletely();
    }

    private void applyProgressStyle() {
        if (null != progressView) {
            progressView.setBackColor(ResourceUtils.getColor(R.color.transparent));
            progressView.setFillColor(ResourceUtils.getColor(R.color.white_a4));
            progressView.setThickness(ScreenUtils.getPixels(3.0f));
        }
    }

    private void updateComboCount(int count, boolean isLeft) {
        // When isLeft is true the right-hand label shows the count and the left one is hidden;
        // otherwise the roles swap.
        if (isLeft) {
            currentCountView = rightCountView;
            leftCountView.setVisibility(GONE);
        } else {
            currentCountView = leftCountView;
            rightCountView.setVisibility(GONE);
        }
        currentCountView.setVisibility(VISIBLE);
        currentCountView.setText(formatComboText(count));
    }

    private AnimatorSet createScaleAnimator(View target) {
        AnimatorSet set = new AnimatorSet();
        // Both axes share the same keyframes, so the container pulses evenly: it overshoots to
        // 1.08, wobbles and settles back to 1.0 over 2900 ms.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 1.08f, 0.95f, 1.02f, 0.95f, 1.02f, 0.98f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 1.08f, 0.95f, 1.02f, 0.95f, 1.02f, 0.98f, 1.0f);
        set.playTogether(animatorX, animatorY);
        set.setDuration(2900);
        return set;
    }

    private void playBackgroundAnim() {
        // The background starts only when it is not already running, so rapid combos do not
        // restart it.
        if (!svgaView.isAnimating()) {
            svgaView.startSVGAAnim("https://static.example/w/u/others/custom/20190527/gift/gift_combo_background.svga", -1);
        }
    }

    private void scheduleAutoHide() {
        // Cancelling first leaves only one hide pending, so every combo gets a full 3000 ms before
        // the badge disappears.
        HandlerHelper.cancelAllRunnables(getTaskTag());
        HandlerHelper.postDelayed(getTaskTag(), new Runnable() {
            @Override
            public void run() {
                hideView();
            }
        }, 3000L);
    }

    private void startProgressAnim() {
        // Cancelling lets the ring restart from 0 even if the previous fill was still running.
        cancelProgressAnim();
        if (null == progressAnimator) {
            // Created lazily on the first combo, with a Property that reads and writes the
            // progress null-safely.
            progressAnimator = IntAnimator.ofInt(
                progressView,
                new Property<CircleProgressView, Integer>(Integer.class, "progress") {
                    @Override
                    public Integer get(CircleProgressView object) {
                        return object != null ? object.getProgress()
                            : 0;
                    }

                    @Override
                    public void set(CircleProgressView object,
                        Integer value) {
                        if (object != null && value != null) {
                            object.setProgress(value);
                        }
                    }
                }, 0, 100);
        }
        // The 3000 ms duration matches the auto-hide delay, so the ring finishes filling just as
        // the badge is hidden.
        progressAnimator.setIntValues(0, 100);
        progressAnimator.setFps(20);
        progressAnimator.setDuration(3 * 1000);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }

    private void cancelProgressAnim() {
        if (null != progressAnimator) {
            progressAnimator.cancel();
        }
    }

    public void showCombo(int count, boolean isLeft) {
        setVisibility(VISIBLE);
        updateComboCount(count, isLeft);
        startProgressAnim();
        scheduleAutoHide();
        playBackgroundAnim();
        // A maximum of 100 matches the 0 to 100 range the animator drives.
        progressView.setMax(100);
        if (null == comboAnimator) {
            comboAnimator = createScaleAnimator(buttonContainer);
        } else {
            // Cancelling before start restarts the pulse from scale 1.0 on each new combo.
            comboAnimator.cancel();
        }
        comboAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != comboAnimator) {
            comboAnimator.cancel();
        }
        cancelProgressAnim();
        HandlerHelper.cancelAllRunnables(getTaskTag());
        super.onDetachedFromWindow();
    }
}
