/*
 * Shows the panel above the chat audio recorder: it reads four colors from XML attributes,
 * inflates its layout with a bar animation, and reacts to recorder events. The AudioRecordListener
 * callbacks start the bar animation on start and stop it on finish or cancel. onRecordStatusChange
 * swaps the background, text color, reminder string and bar color between a recording look and a
 * canceling look. The colors are read once during construction, and every status change uses them
 * afterwards.
 */
package com.pelrotia.moremo.biz.chat.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.databinding.LayoutChatAudioRecordPanelBinding;

import app.session.AppSession;
import app.ui.resource.DensityUtils;
import app.main.core.AudioRecordStyleable;

public class ChatAudioRecordPanel extends LinearLayout
        implements AudioRecordLayout.AudioRecordListener {

    public LayoutChatAudioRecordPanelBinding binding;

    /**
     * Last status applied by onRecordStatusChange. It starts null, so the first call with any
     * status passes the equality check.
     */
    public AudioRecordLayout.RECORD_STATUS recordStatus;
    public int recordingTextColor;
    public int cancelTextColor;
    public int recordingBarColor;
    public int cancelBarColor;
    public String reminderText = null;

    public ChatAudioRecordPanel(Context context) {
        this(context, null, 0);
    }

    public ChatAudioRecordPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatAudioRecordPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        applyAttributes(attrs);
    }

    /**
     * Runs from the constructor. The colors are read first, so the fallback defaults apply
     * wherever an attribute is absent. Then the layout is inflated into this view and the bar
     * animation is configured.
     */
    public final void applyAttributes(AttributeSet attrs) {
        // AudioRecordStyleable.STYLEABLE is R.styleable.ChatAudioRecordPanel, so its indices apply.
        TypedArray obtainedAttributes = getContext().getTheme().obtainStyledAttributes(attrs, AudioRecordStyleable.STYLEABLE, 0, 0);
        recordingTextColor = obtainedAttributes.getColor(R.styleable.ChatAudioRecordPanel_audioRecordRecordingTextColor, DensityUtils.getColor(R.color.common_text_A6));
        cancelTextColor = obtainedAttributes.getColor(R.styleable.ChatAudioRecordPanel_audioRecordCancelTextColor, Color.parseColor("#99FFFFFF"));
        recordingBarColor = obtainedAttributes.getColor(R.styleable.ChatAudioRecordPanel_audioRecordRecordingBarColor, DensityUtils.getColor(R.color.common_text_purp));
        cancelBarColor = obtainedAttributes.getColor(R.styleable.ChatAudioRecordPanel_audioRecordCancelBarColor, DensityUtils.getColor(R.color.white));
        // The TypedArray must be recycled after use. Nothing below reads it, so it is released
        // before inflation.
        obtainedAttributes.recycle();

        binding = LayoutChatAudioRecordPanelBinding.inflate(LayoutInflater.from(getContext()), this);
        // The animation length is 60000 ms, that is 60 seconds. The bar padding, width and height
        // go through DensityUtils.getPixels.
        binding.audioRecordingAnim.setDuration(60000L);
        binding.audioRecordingAnim.setBarPadding(DensityUtils.getPixels(8.0f));
        binding.audioRecordingAnim.setBarWidth(DensityUtils.getPixels(3.5f));
        binding.audioRecordingAnim.setBarHeight(DensityUtils.getPixels(35.0f));
    }

    @Override
    public void onStart() {
        recordingAnimeStart();
    }

    @Override
    public void onFinished(long duration) {
        recordingAnimeStop();
    }

    @Override
    public void onFakeStart() {

    }

    public void onRecordStatusChange(AudioRecordLayout.RECORD_STATUS status) {
        // A repeated identical status returns here, so the background and string lookups run only
        // on a real change.
        if (recordStatus == status) return;
        recordStatus = status;

        if (status == AudioRecordLayout.RECORD_STATUS.STATUS_RECORDING) {
            binding.getRoot().setBackgroundResource(R.mipmap.bg_chat_audio_record_panel_recording);
            binding.tvChatAudioReminder.setTextColor(recordingTextColor);
            reminderText = AppSession.getContext().getString(R.string.chat_audio_reminder_recording);
            binding.audioRecordingAnim.setBarColor(recordingBarColor);
        } else if (status == AudioRecordLayout.RECORD_STATUS.STATUS_CANCELING) {
            binding.getRoot().setBackgroundResource(R.mipmap.bg_chat_audio_record_panel_cancel);
            binding.tvChatAudioReminder.setTextColor(cancelTextColor);
            reminderText = AppSession.getContext().getString(R.string.chat_audio_reminder_cancel);
            binding.audioRecordingAnim.setBarColor(cancelBarColor);
        }

        // Runs for every status change. For a status other than the two handled, the colors stay
        // as they are and the previous reminderText is shown again, which is null if neither look
        // has been applied yet.
        binding.tvChatAudioReminder.setText(reminderText);
    }

    @Override
    public void onCanceled(boolean dueToException) {
        recordingAnimeStop();
    }

    /**
     * Called from onStart. recordingAnimeStop is its pair, called from onFinished and onCanceled.
     */
    public void recordingAnimeStart() {
        binding.audioRecordingAnim.start(0L);
    }

    public void recordingAnimeStop() {
        binding.audioRecordingAnim.stop();
    }
}
