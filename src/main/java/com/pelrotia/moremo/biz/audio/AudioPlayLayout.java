/*
 * Combines an AudioAnimateView, a duration label and a loading icon, and runs a small state
 * machine over idle, downloading and playing. While downloading, the whole layout pulses its
 * alpha. startPlaying cancels that pulse and starts the bar animation from an offset, and the bar
 * animation's end callback returns the state to idle. setAudioTime sets the bar animation's length
 * and stops it if the length changes, so it belongs before startPlaying.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util3.ResourceUtils;

import com.pelrotia.moremo.R;

import app.main.core.AudioRecordStyleable;

import java.util.Locale;

public class AudioPlayLayout extends LinearLayout {

    public TextView timeText;
    public AudioAnimateView playingView;
    public ImageView downloadingIcon;
    public ObjectAnimator downloadAnimator;

    private static final int STATE_IDLE = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_PLAYING = 2;

    /**
     * Keeps startDownloading and startPlaying from restarting the mode already active; stop and
     * the end of the bar animation reset it.
     */
    public int state = STATE_IDLE;

    public int textColor;
    public int barColor;
    public int maskColor;
    public int loadingIconRes;

    public AudioPlayLayout(Context context) {
        this(context, null);
    }

    public AudioPlayLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioPlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化配置
        initView(attrs);
        setGravity(Gravity.CENTER_VERTICAL);
    }


    /**
     * 对Layout布局进行初始化
     */
    public final void initView(AttributeSet attrs){
        // 加载布局
        LayoutInflater.from(getContext()).inflate(R.layout.layout_audio_play, this, true);

        timeText = findViewById(R.id.audio_play_time);
        playingView = findViewById(R.id.audio_playing_view);
        downloadingIcon = findViewById(R.id.iv_audio_downloading);
        // 读取自定义属性
        if (null != attrs) {
            // The colours and icon get resource defaults only when attrs are given; without attrs
            // the four fields stay 0, and that is what gets applied below.
            final TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, AudioRecordStyleable.AudioPlayLayout, 0, 0);
            textColor = typedArray.getColor(R.styleable.AudioPlayLayout_audioPlayTextColor,ResourceUtils.getColor(R.color.common_text));
            barColor = typedArray.getColor(R.styleable.AudioPlayLayout_audioPlayBarColor,ResourceUtils.getColor(R.color.chat_audio_bar_rec));
            maskColor = typedArray.getColor(R.styleable.AudioPlayLayout_audioPlayMaskColor,ResourceUtils.getColor(R.color.chat_audio_mask_rec));
            loadingIconRes = typedArray.getResourceId(R.styleable.AudioPlayLayout_audioPlayLoadingIcon, R.mipmap.icon_loading_black);

            typedArray.recycle();
        }
        timeText.setTextColor(textColor);
        playingView.setBarColor(barColor);
        playingView.setMaskColor(maskColor);
        downloadingIcon.setImageResource(loadingIconRes);
    }

    public final void cancelDownloadAnimation() {
        // Cancelling triggers the pulse's end listener, which restores full alpha.
        if (isDownloading())
            downloadAnimator.cancel();
    }

    public boolean isDownloading() {
        return null != downloadAnimator && downloadAnimator.isRunning();
    }

    @Override
    public void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    public void setAudioTime(long time) {
        // Adding 500 ms rounds the shown seconds to the nearest second: 2600 ms becomes 3100 and
        // shows as ' 3''', and the bar animation gets the padded 3100 ms.
        long duration = time + 500;
        playingView.setDuration(duration);
        duration /= 1000;
        long second = duration % 60;
        long minute = duration / 60;
        // minute * 60 + second gives back the total seconds, so 75 s prints as 75''.
        timeText.setText(String.format(Locale.US, "%2d''", minute * 60 + second));
    }

    public void startDownloading() {
        if (state == STATE_DOWNLOADING)
            return;
        state = STATE_DOWNLOADING;
        cancelDownloadAnimation();

        if (null == downloadAnimator) {
            // Created once and reused; it fades the whole layout between full and 40% opacity over
            // 600 ms, reversing each cycle, until cancelled.
            downloadAnimator = ObjectAnimator.ofFloat(this, View.ALPHA, 1F, 0.4F);
            downloadAnimator.setDuration(600);
            downloadAnimator.setRepeatCount(ValueAnimator.INFINITE);
            downloadAnimator.setRepeatMode(ValueAnimator.REVERSE);
            downloadAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Both start and end reset alpha, so a cancelled pulse does not leave the
                    // layout faded.
                    setAlpha(1F);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setAlpha(1F);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        downloadAnimator.start();
    }

    public void startPlaying(long startTime) {
        if (state == STATE_PLAYING)
            return;
        state = STATE_PLAYING;
        if (isDownloading())
            downloadAnimator.cancel();
        setAlpha(1F);
        // Replaced on each play. The animation ending, including a cancel by stop, returns the
        // state to idle so that a later startPlaying is accepted.
        playingView.setAnimationCallback(new AudioAnimateView.AnimationCallback() {
            @Override
            public void onAnimationEnd() {
                state = STATE_IDLE;
                setAlpha(1F);
            }
        });
        // startTime is an offset in ms into the bar animation, capped at its duration.
        playingView.start(startTime);
    }

    public void stop() {
        state = STATE_IDLE;
        stopDownLoading();
        playingView.stop();
    }

    public void stopDownLoading() {
        cancelDownloadAnimation();
        setAlpha(1F);
    }
}
