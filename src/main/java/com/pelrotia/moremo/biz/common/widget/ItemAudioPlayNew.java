/*
 * Shows a pill-shaped control that plays and stops a single audio clip. The constructor inflates
 * the binding, sets the initial alphas and loads the SVGA animation. A posted callback then builds
 * the animators from the measured width and attaches the click handler. The widget also observes
 * the context's lifecycle when the context is a LifecycleOwner. The caller supplies the clip
 * through initAudioPlayer; clicks then call play or stop on the AudioPlayer instance, whose
 * callbacks drive showLoading, showPlaying and showStopped. playState 0 means collapsed and idle
 * and 1 means expanded and playing; it changes only when the show or hide animation ends.
 */
package com.pelrotia.moremo.biz.common.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.databinding.ItemProfileAudioLayoutNewBinding;

import app.util3.StringUtils;
import app.device.executor.HandlerHelper;
import app.session.util.ScreenUtils;
import audio.AudioPlayer;

import java.util.Locale;

public class ItemAudioPlayNew extends FrameLayout implements DefaultLifecycleObserver {

    public ItemProfileAudioLayoutNewBinding binding;
    /**
     * Width measured in initAnimators; the show animation starts from it and the hide animation
     * returns to it.
     */
    public int width;
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;
    public ObjectAnimator rotateAnimator;
    /**
     * 0 = idle/collapsed, 1 = playing/expanded. It is written only by the animator end listeners,
     * so during an animation it still holds the previous state.
     */
    public int playState = 0;
    public AudioPlayer audioPlayer;
    /**
     * Clip length plus 500 ms, as stored by setAudioTime; used for the countdown and for the
     * automatic stop.
     */
    public long audioDuration;
    public String audioUrl;
    public CountDownTimer countDownTimer;
    public OnStartListener startListener;
    /**
     * Target width of the show animation, reached after a 10% overshoot.
     */
    public final int collapsedWidth = ScreenUtils.dpToPx(96);

    public ItemAudioPlayNew(Context context) {
        this(context, null);
    }

    public ItemAudioPlayNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ItemProfileAudioLayoutNewBinding.inflate(LayoutInflater.from(context), this, true);
        initView();
        // Defers animator setup and the click handler to a later message on the UI thread.
        // initAnimators reads getWidth there, which is 0 if layout has not happened yet.
        post(this::onLayoutReady);
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }

    private void onLayoutReady() {
        initAnimators();
        bindClickListener();
    }

    public final void initView() {
        setClipChildren(false);
        updateIconAlpha();
        binding.svg.loadSVGAAnimWithListener("anim_audio_play.svga", -1, null, false);
    }

    /**
     * The player and its callback are set up only on the first call. Later calls only replace the
     * duration text, the countdown timer and the URL.
     */
    public void initAudioPlayer(long audioDuration, String audioUrl) {
        if (audioPlayer == null) {
            audioPlayer = AudioPlayer.getInstance();
            audioPlayer.setOnPlayerCallback(new AudioPlayer.PlayerCallback() {
                @Override
                public void onDownLoadingStart() {
                    showLoading();
                }

                @Override
                public void onStart() {
                    showPlaying();
                }

                @Override
                public void onStop() {
                    showStopped();
                }

                @Override
                public void onFinish() {
                    showStopped();
                }

                @Override
                public void onError() {
                    showStopped();
                }
            });
        }
        setAudioTime(audioDuration);
        this.audioUrl = audioUrl;
    }

    /**
     * Writes each animated value as the root's width and requests a layout, so the width changes
     * frame by frame; updateWidthCollapse does the same for the hide animation.
     */
    private void updateWidthExpand(@NonNull ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = animatedValue;
        binding.getRoot().requestLayout();
    }

    private void updateWidthCollapse(@NonNull ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
        layoutParams.width = animatedValue;
        binding.getRoot().requestLayout();
    }

    /**
     * Cancelling a running animator also runs its onAnimationEnd listener. Cancelling showAnimator
     * therefore sets playState to 1, and cancelling hideAnimator sets it to 0 and hides the svg.
     */
    public final void resetAnimations() {
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.cancel();
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.cancel();
        }
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        binding.svg.setAnim(false);

        stopSvgAnimation();
        // Removes the pending automatic showStopped posted under the "audio" tag by showPlaying.
        HandlerHelper.cancelAllRunnables("audio");
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // CountDownTimer.cancel does not call onFinish, so it is called here by hand to
            // restore the static duration text.
            countDownTimer.onFinish();
        }
    }

    public final void initAnimators() {
        width = getWidth();

        // Loading spinner: 0 to 359 degrees every 800 ms, repeating until cancelled. Rotation is
        // reset to 0 at start and end so the icon is upright once the spinner stops.
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivIcVideoPlay, View.ROTATION, 0, 359);
        rotateAnimator.setDuration(800);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                binding.ivIcVideoPlay.setRotation(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                binding.ivIcVideoPlay.setRotation(0);
            }
        });

        showAnimator = new AnimatorSet();
        // Three keyframes: width, then collapsedWidth × 1.1, then collapsedWidth. Example:
        // collapsedWidth = 288 px gives width → 316 → 288 over 600 ms.
        ValueAnimator expandAnimator = ValueAnimator.ofInt(width, (int) (collapsedWidth * 1.1), collapsedWidth);
        expandAnimator.addUpdateListener(animation -> updateWidthExpand(animation));

        // The keyframes are evenly spaced, so the play icon fades out during the first 300 ms and
        // the svg fades in during the last 300 ms, with no overlap.
        ObjectAnimator fadeOutVideo = ObjectAnimator.ofFloat(binding.ivIcVideoPlay, "alpha", 1f, 0f, 0f);
        float x = binding.tvDefaultSeconds.getTranslationX();
        // The seconds text slides left by 53 dp from its current translation. x is captured once
        // here, and the hide animation returns to that same value.
        final float pxTranX = x - ScreenUtils.dpToPx(48 + 5);
        ObjectAnimator fadeOutSeconds = ObjectAnimator.ofFloat(binding.tvDefaultSeconds, "translationX", x, pxTranX);
        ObjectAnimator fadeInSvg = ObjectAnimator.ofFloat(binding.svg, "alpha", 0f, 0f, 1f);

        showAnimator.playTogether(expandAnimator, fadeOutVideo, fadeOutSeconds, fadeInSvg);
        showAnimator.setDuration(600);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The svg becomes visible when expansion starts, so its fade-in can be seen; the
                // hide animation's end sets it back to GONE.
                binding.svg.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playState = 1;
            }
        });
        hideAnimator = new AnimatorSet();

        // Collapse has no overshoot and returns to the width captured in initAnimators.
        ValueAnimator collapseAnimator = ValueAnimator.ofInt(collapsedWidth, width);
        collapseAnimator.addUpdateListener(animation -> updateWidthCollapse(animation));
        ObjectAnimator fadeInVideo = ObjectAnimator.ofFloat(binding.ivIcVideoPlay, "alpha", 0f, 0f, 1f);
        ObjectAnimator fadeInSeconds = ObjectAnimator.ofFloat(binding.tvDefaultSeconds, "translationX", pxTranX, x);
        ObjectAnimator fadeOutSvg = ObjectAnimator.ofFloat(binding.svg, "alpha", 1f, 0f, 0f);

        hideAnimator.playTogether(collapseAnimator, fadeInVideo, fadeInSeconds, fadeOutSvg);
        hideAnimator.setDuration(600);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                playState = 0;
                binding.svg.setVisibility(GONE);
            }
        });
    }

    /**
     * Clicks are ignored until the animators exist, while any animation runs (including the
     * loading spinner) and while no URL is set.
     */
    private void onToggleClick(View view) {
        VdsAgent.lambdaOnClick(view);
        if (showAnimator == null || hideAnimator == null || rotateAnimator == null) return;
        if (showAnimator.isRunning() || hideAnimator.isRunning() || rotateAnimator.isRunning()) return;
        if (StringUtils.isEmpty(audioUrl)) return;
        if (playState == 0) startPlay();
        else if (playState == 1) stopPlay();
    }

    public final void bindClickListener() {
        setOnClickListener(v -> onToggleClick(v));
    }

    /**
     * Adds 500 ms so whole seconds round to the nearest second, and the minutes × 60 plus seconds
     * gives total seconds. Example: 12,600 ms → 13,100 → " 13''"; 75,400 ms → 75,900 → 60 + 15 =
     * "75''".
     */
    private void setAudioTime(long duration) {
        duration += 500;
        long durationMinutes = duration / 1000 / 60;
        durationMinutes = durationMinutes * 60;
        String timeText = String.format(Locale.US, "%2d''", (durationMinutes + duration / 1000 % 60));
        binding.tvDefaultSeconds.setText(timeText);
        audioDuration = duration;
        // Counts down from the padded duration, showing the remaining whole seconds each second;
        // onFinish restores the total.
        countDownTimer = new CountDownTimer(audioDuration, 1000) {
            @Override
            public void onTick(long l) {
                binding.tvDefaultSeconds.setText(l / 1000 + "''");
            }

            @Override
            public void onFinish() {
                binding.tvDefaultSeconds.setText(timeText);
            }
        };
    }

    /**
     * Sets the alphas directly from playState; values other than 0 and 1 leave the alphas
     * unchanged.
     */
    public final void updateIconAlpha() {
        if (playState == 0) {
            binding.ivIcVideoPlay.setAlpha(1f);
            binding.tvDefaultSeconds.setAlpha(1f);
            binding.svg.setAlpha(0f);
        }else if(playState == 1){
            binding.ivIcVideoPlay.setAlpha(0f);
            binding.tvDefaultSeconds.setAlpha(0f);
            binding.svg.setAlpha(1f);
        }
    }

    /**
     * Restarts the spinner from 0 on the loading icon. It relies on rotateAnimator having been
     * built by initAnimators.
     */
    public final void showLoading() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        binding.ivIcVideoPlay.setImageResource(R.mipmap.ic_loading);

        clearAnimation();
        rotateAnimator.start();
    }

    public final void resetIcon() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        binding.ivIcVideoPlay.setImageResource(R.mipmap.ic_mine_video_play);
    }

    public void setOnStartListener(OnStartListener startListener) {
        this.startListener = startListener;
    }

    /**
     * Only asks the player to play; the UI changes later through the player callbacks.
     */
    public void startPlay() {
        if (playState != 1) {
            audioPlayer.play(audioUrl);
        }
    }

    public void stopPlay() {
        if (playState == 1) {
            audioPlayer.stop();
        }
    }

    /**
     * Also posts showStopped under the "audio" tag after audioDuration, so the control collapses
     * at that time even without a finish callback.
     */
    public final void showPlaying() {
        resetIcon();
        if (audioDuration > 0) {
            HandlerHelper.postDelayed("audio", this::showStopped, audioDuration);
        }

        clearAnimation();
        showAnimator.start();
        binding.svg.setAnim(true);
        startSvgAnimation();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
        if (startListener != null) startListener.onStart();
    }

    public final void showStopped() {
        // Taken before resetAnimations, because cancelling showAnimator makes isRunning false.
        // This lets a stop during expansion still run the collapse.
        boolean expanded = playState == 1 || (showAnimator != null && showAnimator.isRunning());
        resetAnimations();
        resetIcon();
        if (expanded && hideAnimator != null) {
            clearAnimation();
            hideAnimator.start();
        }
    }

    public final void startSvgAnimation() {
        if (!binding.svg.isAnimating()) {
            binding.svg.startAnimation();
        }
    }

    public final void stopSvgAnimation() {
        if (binding.svg.isAnimating()) {
            binding.svg.stopAnimation(false);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        resetAnimations();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /**
     * Called at the end of showPlaying, after playback has started and expansion has begun.
     */
    public interface OnStartListener {
        void onStart();
    }
}
