/*
 * A same-city audio control built with view binding: a pause label shows while idle, and a play
 * box shows while playing, next to a duration label and an SVGA animation. setAudioTime writes the
 * duration text to both labels and stores the padded length. startPlaying starts the SVGA
 * animation, switches to the play box and schedules onPlayTimeout after that length, and stop
 * reverses it and cancels the scheduled call. startDownloading does nothing.
 */
package com.pelrotia.moremo.biz.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.databinding.LayoutSameCityAudioPlayBinding;
import com.pelrotia.moremo.view.MoreMoSVGAImageView;

import app.device.executor.HandlerHelper;

import java.util.Locale;

/**
 * 同城音频播放控件
 */
public class SameCityAudioPlayView extends FrameLayout {

    public LayoutSameCityAudioPlayBinding binding;
    public TextView timeText;
    public MoreMoSVGAImageView playingView;
    public long duration;


    public SameCityAudioPlayView(Context context) {
        this(context, null);
    }

    public SameCityAudioPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameCityAudioPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * 填充布局并初始化控件
     */
    public final void initView() {
        // The binding is kept for the pause label and the play box, while the other two views are
        // still found by id.
        LayoutSameCityAudioPlayBinding binding = LayoutSameCityAudioPlayBinding.inflate(LayoutInflater.from(getContext()), this);

        this.binding = binding;

        timeText = findViewById(R.id.audio_play_time);

        playingView = findViewById(R.id.audio_playing_view);

        playingView.setUrl("same_city_anim_audio_play.svga");
        playingView.loadSVGAAnimWithListener("same_city_anim_audio_play.svga",
                -1, null, false);
    }

    /**
     * 开启svga动画
     */
    public final void startSvgaAnim(MomoSVGAImageView momoSVGAImageView, String fileName, int playMode) {
        if (null != momoSVGAImageView) {
            // Skips the start when already animating, so a second startPlaying does not restart
            // the animation.
            if (!momoSVGAImageView.isAnimating()) {
                momoSVGAImageView.startSVGAAnim(fileName, playMode);
            }
        }
    }

    /**
     * 结束svga动画
     */
    public final void stopSvgaAnim(MomoSVGAImageView momoSVGAImageView) {
        if (null != momoSVGAImageView) {
            if (momoSVGAImageView.isAnimating()) {
                momoSVGAImageView.stopAnimation(false);
            }
        }
    }

    /**
     * 配置文案内容
     *
     * @param time 音频持续的时间，毫秒
     */
    public void setAudioTime(long time) {
        // Adding 500 rounds to the nearest second: 2400 ms is stored as 2900 and shown as ' 2'''
        // in both labels.
        long duration = time + 500;
        long totalSeconds = duration / 1000;
        long second = totalSeconds % 60;
        long minute = totalSeconds / 60;
        String durationStr = String.format(Locale.US, "%2d''", minute * 60 + second);
        timeText.setText(durationStr);
        binding.tvPauseStatus.setText(durationStr);
        this.duration = duration;
    }

    /**
     * 正在加载状态
     */
    public void startDownloading() {
        //不用实现
    }

    /**
     * 正在播放状态
     */
    public void startPlaying() {
        timeText.setAlpha(1F);
        if (duration > 0) {
            // Skipped while duration is 0, as before setAudioTime, so playback then runs until
            // stop is called.
            HandlerHelper.postDelayed("audio", () -> onPlayTimeout(), duration);
        }
        startSvgaAnim(playingView, "same_city_anim_audio_play.svga", -1);
        playingView.setAnim(true);
        setPlayUI(true);
    }

    /**
     * 播放结束状态
     */
    public void stop() {
        stopSvgaAnim(playingView);
        playingView.setAnim(false);
        // Removes the timeout posted under the "audio" tag, so it cannot fire during a later play.
        HandlerHelper.cancelAllRunnables("audio");
        setPlayUI(false);
    }

    private void onPlayTimeout() {
        stop();
    }


    /**
     * 切换播放/暂停 UI，两个UI显示互斥
     */
    private void setPlayUI(boolean isPlayUI) {
        // INVISIBLE rather than GONE keeps both views' space in the layout, so switching does not
        // shift nearby views; each change is also reported through VdsAgent.
        int pauseVisibility = isPlayUI ? View.INVISIBLE : View.VISIBLE;
        binding.tvPauseStatus.setVisibility(pauseVisibility);
        VdsAgent.onSetViewVisibility(binding.tvPauseStatus, pauseVisibility);
        int playVisibility = isPlayUI ? View.VISIBLE : View.INVISIBLE;
        binding.boxPlay.setVisibility(playVisibility);
        VdsAgent.onSetViewVisibility(binding.boxPlay, playVisibility);
    }
}
