/*
 * A FrameLayout that shows a voice clip's length next to a play icon and, while the clip plays,
 * swaps in a playing icon, a per-second countdown and an SVGA wave. initAudioPlayer must run
 * before audioClick: it creates one AudioPlayer, hooks its callbacks, and sets the duration text
 * and countdown timer. audioClick asks the player to start or stop according to playMode, and the
 * player's callbacks drive the view: download start spins the icon, start runs startAnim and posts
 * a timed finishPlaying under the "audio" tag, and stop, error or finish all run finishPlaying.
 * playMode is the shared state: only the end listeners of startAnim and finishAnim change it, and
 * audioClick and getAnimWidth read it.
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
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.pelrotia.moremo.R;

import lib.app.core.biz.audio.AudioPlayer;
import lib.app.core.databinding.ItemAudioPlayBinding;
import app.session.util.ScreenUtils;
import lib.kit.util.TextUtils2;
import app.device.thread.MainThreadExecutor;

import java.util.Locale;

public class ItemAudioPlay extends FrameLayout {
    public ItemAudioPlayBinding binding;

    /**
     * Clip length in milliseconds after setAudioTime adds 500; it sets the delay of the automatic
     * finishPlaying and the length of the countdown timer.
     */
    public long audioDuration;
    /**
     * 0 display play btn
     * 1 display audio wave drawable
     */
    public int playMode = 0;
    /**
     * Fixed 85dp in pixels, which getAnimWidth uses as the slide distance once playMode is 1.
     */
    public final int width;
    public int audioIndex = 0;
    public String audioUrl;
    public AudioPlayer audioPlayer;

    /**
     * All four stay null until the runnable posted in the constructor runs, so audioClick does
     * nothing before the first layout pass.
     */
    public AnimatorSet startAnim;
    public AnimatorSet finishAnim;
    public ObjectAnimator loadingAnim;
    public CountDownTimer countDownTimer;

    /**
     * This constructor delegates to the two-argument constructor with no attributes, so the layout
     * is inflated and the animators are built the same way.
     */
    public ItemAudioPlay(Context context) {
        this(context, null);
    }

    public ItemAudioPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        width = ScreenUtils.dpToPx(85.0F);
        binding = ItemAudioPlayBinding.inflate(LayoutInflater.from(context), this, true);
        setClipChildren(false);

        // Field initializers run before this body, so playMode is still 0 here and the idle look
        // is applied: play icon and duration text visible, everything else transparent.
        if (playMode == 0) {
            binding.ivPlayIcon.setAlpha(1);
            binding.ivPlayingIcon.setAlpha(0);

            binding.tvAudioTime.setAlpha(1);
            binding.tvCountDown.setAlpha(0);

            binding.svgaAudioWave.setAlpha(0);
        } else if (playMode == 1) {
            binding.ivPlayIcon.setAlpha(0);
            binding.ivPlayingIcon.setAlpha(1);

            binding.tvAudioTime.setAlpha(0);
            binding.tvCountDown.setAlpha(1);

            binding.svgaAudioWave.setAlpha(1);
        }

        binding.svgaAudioWave.loadSVGAAnimWithListener("anim_audio_play.svga", -1, null, false);

        // build the animators once the view has been measured
        post(() -> {
            // Start set: the play icon fades and slides left by getAnimWidth(), which is the
            // measured width here because playMode is 0; the playing icon fades in and the
            // duration text gives way to the countdown.
            ObjectAnimator b1 = ObjectAnimator.ofFloat(binding.ivPlayIcon, "alpha", 1, 0);
            ObjectAnimator b2 = ObjectAnimator.ofFloat(binding.ivPlayIcon, "translationX", 0, -getAnimWidth());
            ObjectAnimator b4 = ObjectAnimator.ofFloat(binding.ivPlayingIcon, "alpha", 0, 1);

            ObjectAnimator b5 = ObjectAnimator.ofFloat(binding.svgaAudioWave, "alpha", 1, 0);

            ObjectAnimator b6 = ObjectAnimator.ofFloat(binding.tvAudioTime, "alpha", 1, 0);
            ObjectAnimator b7 = ObjectAnimator.ofFloat(binding.tvCountDown, "alpha", 0, 1);

            startAnim = new AnimatorSet();
            startAnim.playTogether(b1, b2, b4, b5, b6, b7);
            startAnim.setDuration(150);
            startAnim.setInterpolator(new DecelerateInterpolator());
            startAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // playMode is still 0 at this point, so getAnimWidth() is the measured width;
                    // for a 200px view and 8dp = 24px at density 3, the playing icon ends at
                    // 176px.
                    binding.ivPlayingIcon.setTranslationX(getAnimWidth() - getRightValue());
                    // Switching mode only at the end means audioClick sends stop, not play, from
                    // here on.
                    playMode = 1;
                }
            });

            // Finish set reverses the start set, starting from the same slide distance that was
            // captured when the animators were built.
            ObjectAnimator a1 = ObjectAnimator.ofFloat(binding.ivPlayIcon, "alpha", 0, 1);
            ObjectAnimator a2 = ObjectAnimator.ofFloat(binding.ivPlayIcon, "translationX", -getAnimWidth(), 0);
            ObjectAnimator a4 = ObjectAnimator.ofFloat(binding.ivPlayingIcon, "alpha", 1, 0);

            ObjectAnimator a5 = ObjectAnimator.ofFloat(binding.svgaAudioWave, "alpha", 0, 1);

            ObjectAnimator a6 = ObjectAnimator.ofFloat(binding.tvAudioTime, "alpha", 0, 1);
            ObjectAnimator a7 = ObjectAnimator.ofFloat(binding.tvCountDown, "alpha", 1, 0);

            finishAnim = new AnimatorSet();
            finishAnim.playTogether(a1, a2, a4, a5, a6, a7);
            finishAnim.setDuration(150);
            finishAnim.setInterpolator(new AccelerateInterpolator());
            finishAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Resets translations and text alphas so the next startAnim begins from the
                    // idle layout, then marks the view idle.
                    binding.ivPlayIcon.setTranslationX(0);
                    binding.ivPlayingIcon.setTranslationX(0);
                    binding.tvAudioTime.setVisibility(VISIBLE);
                    binding.tvAudioTime.setAlpha(1);
                    binding.tvCountDown.setAlpha(0);
                    binding.tvCountDown.setTranslationX(0);
                    playMode = 0;
                }
            });

            // Loading spin: one full turn per second, repeating until onStart, stopAll or a new
            // download start cancels it.
            ObjectAnimator d1 = ObjectAnimator.ofFloat(binding.ivPlayIcon, "rotation", 0, 360);
            d1.setDuration(1000);
            d1.setRepeatCount(ValueAnimator.INFINITE);
            d1.setRepeatMode(ValueAnimator.RESTART);
            d1.setInterpolator(new LinearInterpolator());
            d1.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Pivots on the icon's centre so it spins in place; the size is read when the
                    // spin starts, after layout.
                    binding.ivPlayIcon.setPivotX(binding.ivPlayIcon.getWidth() / 2.0f);
                    binding.ivPlayIcon.setPivotY(binding.ivPlayIcon.getHeight() / 2.0f);
                }
            });
            loadingAnim = d1;
        });
    }

    /**
     * Slide distance: the whole measured width while idle, the fixed 85dp width while playing.
     */
    private int getAnimWidth() {
        return playMode == 0 ? getMeasuredWidth() : width;
    }

    /**
     * Inset of 8dp kept between the playing icon and the right edge.
     */
    private int getRightValue() {
        return ScreenUtils.dpToPx(8);
    }

    /**
     * Adds 500 ms so the second count rounds to nearest: 4600 ms becomes 5100 and shows " 5''";
     * 65400 ms becomes 65900, minutes 1 and seconds 5, which recombine to 65 and show "65''". The
     * timer is only created here; onStart starts it.
     */
    private void setAudioTime(long time) {
        long durationValue = time + 500;
        long seconds = (durationValue / 1000) % 60;
        long minutes = (durationValue / 1000) / 60;
        String audioTimeValue = String.format(Locale.US, "%2d''", (minutes * 60) + seconds);
        binding.tvAudioTime.setText(audioTimeValue);
        binding.tvCountDown.setText(audioTimeValue);
        audioDuration = durationValue;
        // Ticks every second with the whole seconds left, and on finish puts back the full length.
        countDownTimer = new CountDownTimer(audioDuration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvCountDown.setText(millisUntilFinished / 1000 + "''");
            }
            @Override
            public void onFinish() {
                binding.tvCountDown.setText(audioDuration / 1000 + "''");
            }
        };
    }

    /**
     * Cancels only what is running, halts the wave, drops every runnable posted under the "audio"
     * tag (including the automatic finish) and cancels the countdown; playMode and the player are
     * left alone.
     */
    public final void stopAll() {
        if (startAnim != null && startAnim.isRunning()) {
            startAnim.cancel();
        }

        if (finishAnim != null && finishAnim.isRunning()) {
            finishAnim.cancel();
        }

        if (loadingAnim != null && loadingAnim.isRunning()) {
            loadingAnim.cancel();
        }

        binding.svgaAudioWave.setAnim(false);
        if (binding.svgaAudioWave.isAnimating()) {
            binding.svgaAudioWave.stopAnimation(false);
        }

        MainThreadExecutor.cancelAllRunnables("audio");

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Ignored while the animators are not built, while any of them runs, or with no URL.
     * audioPlayer must already exist, so initAudioPlayer has to come first; the view itself
     * changes only when the player reports back through its callbacks.
     */
    public void audioClick() {
        if (startAnim == null || finishAnim == null || loadingAnim == null) {
            return;
        }
        if (startAnim.isRunning() || finishAnim.isRunning() || loadingAnim.isRunning()) {
            return;
        }

        if (TextUtils2.isEmpty(audioUrl)) {
            return;
        }

        if (playMode == 0) {
            audioPlayer.playDesc(audioUrl);
        } else if (playMode == 1) {
            audioPlayer.stop();
        }
    }

    /**
     * Reached from the stop, error and finish callbacks and from the timed runnable posted in
     * onStart.
     */
    public void finishPlaying() {
        stopAll();

        if (finishAnim != null) {
            //停止之前的动画，防止重复启动。
            clearAnimation();
            finishAnim.start();
        }
    }

    /**
     * The player and its callbacks are created once per view and then reused; later calls only
     * replace the duration, countdown timer and URL.
     */
    public void initAudioPlayer(long audioTime, String audioUrl) {
        if (audioPlayer == null) {
            audioPlayer = new AudioPlayer();
            audioPlayer.setOnPlayerCallback(new AudioPlayer.OnPlayerCallback() {
                @Override
                public void onStart() {
                    // A download may have started the spin; it is stopped and the play icon image
                    // restored before the start animation.
                    if (loadingAnim != null && loadingAnim.isRunning()) {
                        loadingAnim.cancel();
                    }
                    binding.ivPlayIcon.setImageResource(R.mipmap.ic_video_play);
                    if (audioDuration > 0) {
                        // stop automatically once the audio duration has elapsed
                        MainThreadExecutor.postDelayed("audio", ItemAudioPlay.this::finishPlaying, audioDuration);
                    }

                    clearAnimation();
                    // startAnim is non-null here because audioClick, which triggers playback,
                    // returns early while it is null.
                    startAnim.start();

                    binding.svgaAudioWave.setAnim(true);
                    if (!binding.svgaAudioWave.isAnimating()) {
                        binding.svgaAudioWave.startAnimation();
                    }

                    // Countdown runs alongside playback and is cancelled by stopAll.
                    if (countDownTimer != null) {
                        countDownTimer.start();
                    }
                }

                @Override
                public void onError() {
                    finishPlaying();
                }

                @Override
                public void onDownLoadingStart() {
                    if (loadingAnim != null && loadingAnim.isRunning()) {
                        loadingAnim.cancel();
                    }
                    // Shows the loading image on the play icon and spins it until onStart or
                    // stopAll.
                    binding.ivPlayIcon.setImageResource(R.mipmap.ic_loading);
                    clearAnimation();
                    loadingAnim.start();
                }

                @Override
                public void onStop() {
                    finishPlaying();
                }

                @Override
                public void onFinish() {
                    finishPlaying();
                }
            });
        }

        setAudioTime(audioTime);

        this.audioUrl = audioUrl;
    }

    /**
     * Stops every animation, pending runnable and timer before freeing the player.
     */
    public void release() {
        stopAll();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }
}
