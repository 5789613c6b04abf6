/*
 * A tap-to-play preview control for recorded audio, with a toggle icon, a circular progress view,
 * two looping SVGA wave animations and a reminder line. setPlaying drives everything. Playing
 * starts the waves and a ValueAnimator whose updates move the progress and show elapsed seconds,
 * and it posts message 101 to arrive after playDuration. That message resets the view to its idle
 * look. Stopping, by a tap or by the message, goes through resetToPlayState, which reports
 * onFinished. setPlayDuration must be called before playback starts, because the duration is read
 * when the animation begins.
 */
package com.pelrotia.moremo.biz.chat.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.svgaplayer.view.MomoSVGAImageView;
import com.pelrotia.moremo.R;

import app.ui.resource.DensityUtils;

import java.util.Locale;

public class PlayAudioLayout extends RelativeLayout {
    public ImageView toggleIcon;
    public AudioRecordProgress progressView;
    public MomoSVGAImageView leftWaveView;
    public MomoSVGAImageView rightWaveView;
    public TextView reminderView;

    public ValueAnimator progressAnimator;

    /**
     * Bound to the thread that constructs the view. Its only job is the delayed 101 message that
     * ends playback.
     */
    public Handler handler;

    public boolean playing;
    /**
     * In milliseconds, used both as the animation length and as the delay of the end message. With
     * 0, the end message is due at once.
     */
    public long playDuration = 0;
    public int fillColor;
    public String reminderText = null;
    public PlaybackListener playListener;

    public PlayAudioLayout(Context context) {
        this(context, null, 0);
    }

    public PlayAudioLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayAudioLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handler = new Handler(this::handleMessage);
        init();
    }

    private boolean handleMessage(Message msg) {
        if (msg.what == 101) {
            resetToPlayState();
        }
        // Returning false lets the Handler's own handleMessage run too. That method does nothing
        // here.
        return false;
    }

    public final void init() {
        fillColor = DensityUtils.getColor(R.color.chat_audio_recording);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_play_audio, this, true);
        bindViews();
        initProgressView();
        setListeners();
        // Applies the idle look. No listener is attached yet, so nothing is reported.
        setPlaying(false);
    }

    /**
     * 录音按钮点击
     */
    private void onToggleClicked(View v) {
        VdsAgent.lambdaOnClick(v);
        setPlaying(!playing);
    }

    public final void setPlaying(boolean playing) {
        this.playing = playing;
        // Removes any pending 101 message, so a stop followed by a play does not end the new
        // playback at the old deadline.
        handler.removeCallbacksAndMessages(null);
        if (playing) {
            progressView.setFillColor(fillColor);
            toggleIcon.setImageResource(R.mipmap.ic_pause_audio);
            reminderText = "点击停止";
            recordingAnimStart();
            // Ends playback after playDuration ms, the same length as the progress animation.
            handler.sendEmptyMessageDelayed(101, playDuration);
            if (playListener != null) playListener.onStart();
            // The first animation update replaces this text with the seconds counter.
            reminderView.setText(reminderText);
        } else {
            resetToPlayState();
        }
    }

    public final void resetToPlayState() {
        // Also reached from the 101 message, so playing is cleared here and not only in
        // setPlaying. onFinished fires on every reset, even if playback was not running.
        playing = false;
        playingAnimStop();
        progressView.setFillColor(fillColor);
        toggleIcon.setImageResource(R.mipmap.ic_play_audio);
        reminderText = "点击试听";
        reminderView.setText(reminderText);
        if (playListener != null) playListener.onFinished();
    }

    public final void bindViews() {
        toggleIcon = findViewById(R.id.iv_chat_audio_record);
        progressView = findViewById(R.id.pv_chat_audio_record);
        reminderView = findViewById(R.id.tv_chat_audio_reminder);
        leftWaveView = findViewById(R.id.svga_chat_audio_anim_left);
        rightWaveView = findViewById(R.id.svga_chat_audio_anim_right);
    }

    public final void initProgressView() {
        progressView.setBackColor(Color.TRANSPARENT);
        progressView.setProgress(0L);
        progressView.setThickness(DensityUtils.getPixels(3.0f));
        progressView.setFillColor(fillColor);
    }

    public final void setListeners() {
        toggleIcon.setOnClickListener(this::onToggleClicked);
    }

    private void updateProgress(long duration, ValueAnimator animator) {
        // Updates that arrive after a stop are ignored.
        if (!playing) {
            return;
        }
        long playTime = animator.getCurrentPlayTime();
        // Whole elapsed seconds, truncated. For example, 2500 ms gives 2, which %2d prints as a
        // space-padded " 2" before the two quote marks.
        int ss = (int) (playTime / 1000);

        progressView.setMax(duration);

        reminderView.setText(String.format(Locale.US, "%s %2d''", reminderText, ss));
        progressView.setProgress(playTime);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void playingAnimStop() {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        // The ring is zeroed after the cancel, so the next playback starts empty.
        progressView.setProgress(0L);
        leftWaveView.stopAnimation();
        rightWaveView.stopAnimation();
    }

    public void recordingAnimStart() {
        // The duration is copied now, so changing playDuration during playback does not change
        // this run's progress maximum.
        long duration = this.playDuration;

        leftWaveView.startSVGAAnim("anim_blue_record_audio.svga", -1);
        rightWaveView.startSVGAAnim("anim_blue_record_audio.svga", -1);

        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        // The 0 to 360 value itself is unused; updateProgress reads the elapsed play time instead.
        progressAnimator = ValueAnimator.ofFloat(0, 360);
        progressAnimator.addUpdateListener(animation -> updateProgress(duration, animation));
        progressAnimator.setDuration(duration);
        progressAnimator.start();
    }

    public void setOnPlayListener(PlaybackListener listener) {
        this.playListener = listener;
    }

    public void setPlayDuration(long duration) {
        this.playDuration = duration;
    }

    public interface PlaybackListener {
        void onStart();

        void onFinished();
    }
}
