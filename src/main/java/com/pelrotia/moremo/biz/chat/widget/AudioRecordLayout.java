/*
 * A press-and-hold voice recording control, which turns touch events into a recording state
 * machine and reports the steps to an AudioRecordListener while the caller does the actual audio
 * capture. A touch down inside the round progress view calls onFakeStart and schedules
 * startRecording 300 ms later; lifting the finger earlier removes that runnable, so nothing
 * starts. Once recording, moving outside the button switches to the cancel state, lifting inside
 * finishes (anything under 1 s counts as too short) and lifting outside cancels. A handler message
 * sent after maxDuration ends the recording by itself and reports onFinished(maxDuration).
 * updateStatus is the one place where icon, colours, reminder text, wave visibility and subtitle
 * follow the state, and the progress animator overwrites the reminder text once per frame with the
 * elapsed seconds.
 */
package com.pelrotia.moremo.biz.chat.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.audio.AudioAnimateView;

import app.ui.resource.DensityUtils;
import app.util3.StringUtils;
import toast.ToastUtils;
import app.codec3.AppUtils;
import app.session.AppSession;
import app.main.core.AudioRecordStyleable;

import java.util.Locale;

/**
 * 音频录制控件，本控件实现音频录制的逻辑，录制成功后的流程，由开发者自行设置
 */
public class AudioRecordLayout extends RelativeLayout {
    /**
     * Starts as null; the updateStatus(STATUS_IDLE) call in initAttributes therefore gets past its
     * equality check and sets up the idle UI during construction.
     */
    public RECORD_STATUS status;

    public int recordingFillColor;
    public int cancelFillColor;
    public int idleTextColor;
    public int recordingTextColor;
    public int cancelTextColor;
    public int recordingBarColor;
    public int cancelBarColor;
    /**
     * -1 means not set; bindViews only resizes the button for values above 0, and this setter
     * value is read only there.
     */
    public int buttonSize = -1;
    public int iconResWait;
    public int iconResRecording;
    public int iconResCancel;


    public long recordStartTime;

    /**
     * Milliseconds. It is used for the wave view durations in bindViews, for the length of the
     * progress animation, and for the delay of the timeout message.
     */
    public long maxDuration = 60000;

    public TextView reminderText;

    public TextView subTitleView;

    public String reminderMessage = null;

    public ImageView iconView;

    public View recordView;

    public AudioRecordProgress progressView;

    public ValueAnimator progressAnimator;

    /**
     * True from startRecording until the touch ends or the maximum duration is reached;
     * ACTION_MOVE is ignored while it is false.
     */
    public boolean recordActive;

    public AudioRecordListener recordListener;

    public AudioAnimateView leftWaveView;

    public AudioAnimateView rightWaveView;

    /**
     * Message 101 is the maximum-duration timeout. Returning false from the callback leaves the
     * message to the Handler's own handleMessage as well.
     */
    public Handler handler = new Handler(this::handleMessage);

    /**
     * Posted with a 300 ms delay on touch down and removed in dispatchTouchEvent on up or cancel,
     * which keeps a quick tap from starting a recording.
     */
    public Runnable startRecordRunnable = this::onStartTimeout;

    public AudioRecordLayout(final Context context) {
        this(context, null);
    }

    public AudioRecordLayout(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioRecordLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    /**
     * Returns false when already idle, so a second cancel neither resets the UI again nor calls
     * the listener again. onCanceled(false) marks a cancel by sliding out, unlike the too-short
     * case in finishRecording.
     */
    public boolean cancelAudioRecord() {
        if (status == RECORD_STATUS.STATUS_IDLE) {
            return false;
        }

        // 重置录制界面
        resetToIdle();
        if (recordListener != null) {
            recordListener.onCanceled(false);
        }
        return true;
    }

    private boolean handleMessage(final Message msg) {
        if (msg.what == 101) {
            onMaxDurationReached();
        }
        return false;
    }

    private void onStartTimeout() {
        startRecording();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // If the finger lifts or the touch is cancelled before the 300 ms start delay ends, the
        // pending start is removed and recording never begins.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            handler.removeCallbacks(startRecordRunnable);
        }
        handleTouch(motionEvent);
        // Every event is consumed, so the whole layout takes every gesture that starts on it, even
        // though only a down inside progressView starts one.
        return true;
    }
    public final void bindViews() {
        recordView = findViewById(R.id.rl_chat_audio_record);
        iconView = findViewById(R.id.iv_chat_audio_record);
        progressView = findViewById(R.id.pv_chat_audio_record);
        reminderText = findViewById(R.id.tv_chat_audio_reminder);
        subTitleView = findViewById(R.id.tv_sub_title);
        leftWaveView = findViewById(R.id.audio_recording_anim_left);
        rightWaveView = findViewById(R.id.audio_recording_anim_right);

        // The cast requires recordView's parent in the inflated layout to be a LinearLayout.
        if (buttonSize > 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recordView.getLayoutParams();
            lp.width = lp.height = buttonSize;
        }

        // The wave views get the duration only here, during construction; a later serMaxDuration
        // changes the timer and the progress animation but not these.
        leftWaveView.setDuration(maxDuration);
        rightWaveView.setDuration(maxDuration);
    }

    public final void handleTouch(final MotionEvent event) {
        // getAction() is not masked, so multi-touch pointer actions match none of these cases and
        // are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // start record
                if (AppUtils.isInViewArea(progressView, event)) {
                    handler.removeMessages(1);
                    notifyFakeStart();
                    handler.postDelayed(startRecordRunnable, 300);
                }
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                if (!recordActive) {
                    return;
                }
                RECORD_STATUS newStatus = RECORD_STATUS.STATUS_RECORDING;

                // Still inside the button means recording; outside means canceling. updateStatus
                // skips repeated values, so a stream of move events causes no extra redraws.
                if (!AppUtils.isInViewArea(progressView, event)) {
                    newStatus = RECORD_STATUS.STATUS_CANCELING;
                }

                // update ui
                updateStatus(newStatus);

                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Where the finger is when it lifts decides between sending and discarding the
                // recording.
                if (status != RECORD_STATUS.STATUS_IDLE) {
                    if (AppUtils.isInViewArea(progressView, event)) {
                        finishRecording();
                    } else {
                        cancelAudioRecord();
                    }
                } else {
                    // The idle branch covers a lift before the 300 ms delay and a lift after the
                    // maximum duration has already ended the recording, so onFinished is not
                    // reported twice.
                    resetToIdle();
                }

                //清理触类型数据变量
                recordActive = false;

                break;
            }
        }
    }

    public int getButtonSize() {
        return buttonSize;
    }

    public int getIconResCancel() {
        return iconResCancel;
    }

    public int getIconResRecording() {
        return iconResRecording;
    }

    public int getIconResWait() {
        return iconResWait;
    }

    public TextView getSubTitle() {
        return subTitleView;
    }

    public boolean isRecording() {
        return status != RECORD_STATUS.STATUS_IDLE;
    }

    public final void initAttributes(final AttributeSet attrs) {
        // Each colour, size and icon falls back to an app resource when the XML leaves it unset.
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, AudioRecordStyleable.ATTRS, 0, 0);
        // AudioRecordStyleable.ATTRS is R.styleable.AudioRecordLayout, so its indices apply.
        recordingFillColor = a.getColor(R.styleable.AudioRecordLayout_audioRecordRecordingFillColor, DensityUtils.getColor(R.color.chat_audio_recording));
        cancelFillColor = a.getColor(R.styleable.AudioRecordLayout_audioRecordCancelFillColor, DensityUtils.getColor(R.color.c_ff4b81));
        idleTextColor = a.getColor(R.styleable.AudioRecordLayout_audioRecordIdleTextColor, DensityUtils.getColor(R.color.common_text));
        recordingTextColor = a.getColor(R.styleable.AudioRecordLayout_audioRecordRecordingTextColor, DensityUtils.getColor(R.color.common_text));
        cancelTextColor = a.getColor(R.styleable.AudioRecordLayout_audioRecordCancelTextColor, DensityUtils.getColor(R.color.c_ff4b81));
        recordingBarColor = a.getColor(R.styleable.AudioRecordLayout_audioRecordRecordingBarColor, DensityUtils.getColor(R.color.chat_audio_recording));
        cancelBarColor = a.getColor(R.styleable.AudioRecordLayout_audioRecordCancelBarColor, Color.parseColor("#DEDEDE"));

        buttonSize = a.getDimensionPixelSize(R.styleable.AudioRecordLayout_audioRecordButtonSize, -1);

        iconResWait = a.getResourceId(R.styleable.AudioRecordLayout_audioRecordIconWait, R.mipmap.bg_chat_audio_wait_record);
        iconResRecording = a.getResourceId(R.styleable.AudioRecordLayout_audioRecordIconRecording, R.mipmap.bg_chat_audio_recording);
        iconResCancel = a.getResourceId(R.styleable.AudioRecordLayout_audioRecordIconCancel, R.mipmap.bg_chat_audio_record_cancel);
        a.recycle();

        // The layout is inflated and its views bound before the progress setup and updateStatus
        // below, which need those views.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_audio_record, this, true);


        bindViews();

        progressView.setBackColor(Color.TRANSPARENT);
        progressView.setProgress(0);
        progressView.setThickness(DensityUtils.getPixels(3));

        updateStatus(RECORD_STATUS.STATUS_IDLE);
    }

    public final void notifyFakeStart() {
        if (recordListener != null) {
            recordListener.onFakeStart();
        }
    }

    public final void finishRecording() {
        if (status == RECORD_STATUS.STATUS_IDLE) {
            return;
        }

        // For example, a start at 10 000 ms and a lift at 10 800 ms gives 800 ms, which is under
        // the 1000 ms minimum, so the toast is shown and onCanceled(true) is sent instead of
        // onFinished.
        long duration = System.currentTimeMillis() - recordStartTime;
        if (duration < 1000) {
            ToastUtils.show("录制时间过短");
            if (recordListener != null) {
                recordListener.onCanceled(true);
            }
        } else {
            if (recordListener != null) {
                recordListener.onFinished(duration);
            }
        }

        resetToIdle();
    }

    public final void updateStatus(final RECORD_STATUS newStatus) {
        // Returning early on an unchanged status keeps repeated ACTION_MOVE events from reloading
        // the icon, the text and the visibility.
        if (status == newStatus) {
            return;
        }

        status = newStatus;

        if (status == RECORD_STATUS.STATUS_RECORDING) {
            progressView.setFillColor(recordingFillColor);
            iconView.setImageResource(iconResRecording);
            reminderText.setTextColor(recordingTextColor);
            reminderMessage = AppSession.getContext().getString(R.string.chat_audio_reminder_recording);
            leftWaveView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(leftWaveView, VISIBLE);
            rightWaveView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(rightWaveView, VISIBLE);
            leftWaveView.setBarColor(recordingBarColor);
            rightWaveView.setBarColor(recordingBarColor);
        } else if (status == RECORD_STATUS.STATUS_CANCELING) {
            progressView.setFillColor(cancelFillColor);
            iconView.setImageResource(iconResCancel);
            reminderText.setTextColor(cancelTextColor);
            reminderMessage = AppSession.getContext().getString(R.string.chat_audio_reminder_cancel);
            leftWaveView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(leftWaveView, VISIBLE);
            rightWaveView.setVisibility(VISIBLE);
            VdsAgent.onSetViewVisibility(rightWaveView, VISIBLE);
            leftWaveView.setBarColor(cancelBarColor);
            rightWaveView.setBarColor(cancelBarColor);
        } else if (status == RECORD_STATUS.STATUS_IDLE) {
            progressView.setFillColor(recordingFillColor);
            iconView.setImageResource(iconResWait);
            reminderText.setTextColor(idleTextColor);
            reminderMessage = AppSession.getContext().getString(R.string.chat_audio_reminder_idle);
            leftWaveView.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(leftWaveView, INVISIBLE);
            rightWaveView.setVisibility(INVISIBLE);
            VdsAgent.onSetViewVisibility(rightWaveView, INVISIBLE);
        }
        // The subtitle is shown only while idle, which also hides any text that setSubtitle showed
        // once recording starts.
        int subTitleVisibility = status == RECORD_STATUS.STATUS_IDLE ? VISIBLE : INVISIBLE;
        subTitleView.setVisibility(subTitleVisibility);
        VdsAgent.onSetViewVisibility(subTitleView, subTitleVisibility);
        // While recording, the progress animator replaces this text on every frame with the
        // message plus the elapsed seconds.
        reminderText.setText(reminderMessage);
    }

    public final void onMaxDurationReached() {
        if (status == RECORD_STATUS.STATUS_IDLE) {
            return;
        }

        // Resetting first makes the status idle, so the finger's later ACTION_UP goes to the idle
        // branch instead of reporting a second result.
        resetToIdle();

        if (recordListener != null) {
            recordListener.onFinished(maxDuration);
        }

        recordActive = false;
    }

    public final void startRecording() {
        recordActive = true;

        // The status changes before onStart, so the listener already sees isRecording() as true.
        updateStatus(RECORD_STATUS.STATUS_RECORDING);

        recordingAnimeStart();

        if (recordListener != null) {
            recordListener.onStart();
        }

        // The start time is taken after the listener's onStart, and finishRecording measures the
        // duration from here.
        recordStartTime = System.currentTimeMillis();
        // Removing any pending timeout first keeps only one message 101 queued, for this
        // recording.
        handler.removeMessages(101);
        handler.sendEmptyMessageDelayed(101, maxDuration);
    }

    public final void resetToIdle() {
        updateStatus(RECORD_STATUS.STATUS_IDLE);
        recordingAnimeStop();
    }

    public void recordingAnimeStart() {
        // The duration is captured once, so a serMaxDuration during a recording does not change
        // this run's bar or text.
        final long duration = maxDuration;
        leftWaveView.start(0L);
        rightWaveView.start(0L);

        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }

        // The animated 0..360 values are not read; the listener uses the play time in milliseconds
        // instead.
        progressAnimator = ValueAnimator.ofFloat(0.0f, 360.0f);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (status == RECORD_STATUS.STATUS_IDLE) {
                    return;
                }

                // For example, a play time of 12 500 ms gives 12 seconds, shown as the message
                // followed by "12''", and a progress of 12 500 out of a maximum of 60 000.
                final long value = valueAnimator.getCurrentPlayTime();
                final int seconds = (int) (value / 1000);
                // setMax is called before setProgress because setProgress clamps to the current
                // max.
                progressView.setMax(duration);
                reminderText.setText(String.format(Locale.US, "%s %2d\'\'", reminderMessage, seconds));
                progressView.setProgress(value);
            }
        });
        progressAnimator.setDuration(duration);
        progressAnimator.start();
    }

    public void recordingAnimeStop() {
        // Cancelling stops further update callbacks, and the progress is then set back to 0 so the
        // ring is drawn empty.
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        progressView.setProgress(0);

        leftWaveView.stop();
        rightWaveView.stop();
    }

    /**
     * Only stores the value; it takes effect at the next startRecording and the next animation.
     */
    public void serMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setButtonSize(int buttonSize) {
        this.buttonSize = buttonSize;
    }

    public void setIconResCancel(int iconResCancel) {
        this.iconResCancel = iconResCancel;
    }

    public void setIconResRecording(int iconResRecording) {
        this.iconResRecording = iconResRecording;
    }

    public void setIconResWait(int iconResWait) {
        this.iconResWait = iconResWait;
    }

    public void setOnRecordListener(AudioRecordListener listener) {
        this.recordListener = listener;
    }

    /**
     * Changes the margins on the existing layout params object; requires a LinearLayout parent, as
     * in bindViews.
     */
    public void setRecordBtnMargin(int top,int right,int bottom,int left){
        if (recordView == null) {
            return;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recordView.getLayoutParams();
        lp.topMargin = top;
        lp.rightMargin = right;
        lp.bottomMargin = bottom;
        lp.leftMargin = left;
    }

    /**
     * Empty text is ignored, so the current subtitle stays.
     */
    public void setSubtitle(final String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        subTitleView.setVisibility(VISIBLE);
        VdsAgent.onSetViewVisibility(subTitleView, VISIBLE);
        subTitleView.setText(text);
    }

    public enum RECORD_STATUS {
        STATUS_IDLE,
        STATUS_RECORDING,
        STATUS_CANCELING
    }

    public interface AudioRecordListener {
        void onStart();

        void onFinished(long duration);

        /**
         * live is true when finishRecording rejects a recording under 1 s, and false when
         * cancelAudioRecord is called, whether by sliding out or directly.
         */
        void onCanceled(boolean live);

        /**
         * Sent at touch down inside the button, before the 300 ms delay, so it also fires for taps
         * that never begin recording.
         */
        void onFakeStart();
    }
}
