/*
 * An audio play control with a play/stop icon, a duration label and an SVGA animation, inflated
 * into one of two layouts chosen by a styled mode attribute. startDownloading spins the icon.
 * startPlaying swaps in the stop icon, runs the SVGA animation and schedules stop after the stored
 * duration. stop undoes all of this and cancels the scheduled call, and setAudioTime must run
 * first for that automatic stop to be scheduled.
 */
package com.pelrotia.moremo.biz.audio;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.view.MoreMoSVGAImageView;

import app.device.executor.HandlerHelper;
import app.main.core.AudioRecordStyleable;

import java.util.Locale;

public class SameCityAudioPlayLayout extends RelativeLayout {

    public TextView timeText;
    public MoreMoSVGAImageView playingView;
    public ImageView playIcon;
    public ObjectAnimator rotateAnimator;

    public int mode;
    public long duration;

    public SameCityAudioPlayLayout(Context context) {
        this(context, null);
    }

    public SameCityAudioPlayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameCityAudioPlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 读取自定义属性
        TypedArray array = context.obtainStyledAttributes(attrs, AudioRecordStyleable.SameCityAudioPlayLayout);
        // 布局模式
        mode = array.getInt(R.styleable.SameCityAudioPlayLayout_sameCityAudioMode,0);

        array.recycle();

        inflateLayout();

        setGravity(Gravity.CENTER_VERTICAL);
    }

    // 根据渲染的模式来填充布局
    public final void inflateLayout(){
        // 根据模式来加载布局
        int layout;
        // Any mode other than 0 uses the second layout, so both layouts need the three view ids
        // looked up below.
        if(mode == 0){
            // 同城模式
            layout = R.layout.layout_same_city_audio_play;
        } else{
            // 编辑页音频模式
            layout = R.layout.layout_edit_profile_audio_play;
        }

        LayoutInflater.from(getContext()).inflate(layout, this, true);

        timeText = findViewById(R.id.audio_play_time);

        playIcon = findViewById(R.id.iv_play_icon);

        playingView = findViewById(R.id.audio_playing_view);

        playingView.setUrl("anim_audio_play.svga");
        playingView.loadSVGAAnimWithListener("anim_audio_play.svga",
                -1, null, false);
    }


    /**
     * Starts only when not already animating, so repeated plays do not restart the animation; a
     * null view is ignored.
     */
    public final void startSvgaAnim(MomoSVGAImageView momoSVGAImageView, String fileName, int playMode) {
        if (null != momoSVGAImageView) {
            if (!momoSVGAImageView.isAnimating()) {
                momoSVGAImageView.startSVGAAnim(fileName, playMode);
            }
        }
    }

    public final void stopSvgaAnim(MomoSVGAImageView momoSVGAImageView) {
        if (null != momoSVGAImageView) {
            if (momoSVGAImageView.isAnimating()) {
                momoSVGAImageView.stopAnimation(false);
            }
        }
    }

    public void setAudioTime(long time) {
        // Padding by 500 ms rounds to the nearest second: 1499 ms shows ' 1''' and 1500 ms shows '
        // 2'''. The padded value becomes the delay before the automatic stop.
        long duration = time + 500;
        long totalSeconds = duration / 1000;
        long second = totalSeconds % 60;
        long minute = totalSeconds / 60;
        timeText.setText(String.format(Locale.US, "%2d''", minute * 60 + second));
        this.duration = duration;
    }

    public void startDownloading() {
        if (null != rotateAnimator && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        playIcon.setImageResource(R.mipmap.ic_home_audio_down);
        // A new animator is built on each call; it turns the icon once every 800 ms, restarting
        // from 0 until cancelled, and its listener sets the rotation back to 0 at start and end.
        rotateAnimator = ObjectAnimator.ofFloat(playIcon, View.ROTATION, 0F, 359F);
        rotateAnimator.setDuration(800);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                playIcon.setRotation(0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                playIcon.setRotation(0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        rotateAnimator.start();
    }

    public void startPlaying() {
        if (null != rotateAnimator && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        timeText.setAlpha(1F);
        // A duration of 0, as before any setAudioTime call, schedules no automatic stop, so
        // playback runs until stop is called.
        if (duration > 0) {
            HandlerHelper.postDelayed("audio", () -> stop(), duration);
        }
        startSvgaAnim(playingView, "anim_audio_play.svga", -1);
        playingView.setAnim(true);

        playIcon.setImageResource(R.mipmap.ic_home_audio_stop);
    }

    public void stop() {
        if (null != rotateAnimator && rotateAnimator.isRunning()) {
            rotateAnimator.cancel();
        }
        stopSvgaAnim(playingView);
        playingView.setAnim(false);
        // Removes the pending automatic stop posted under the same "audio" tag, so it cannot fire
        // during a later play.
        HandlerHelper.cancelAllRunnables("audio");
        playIcon.setImageResource(R.mipmap.ic_home_audio_play);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes a spin that onDetachedFromWindow paused, keeping its progress instead of
        // starting over.
        if (null != rotateAnimator && rotateAnimator.isPaused()) {
            rotateAnimator.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != rotateAnimator && rotateAnimator.isRunning()) {
            rotateAnimator.pause();
        }
        super.onDetachedFromWindow();
    }
}
