/*
 * Runs the voice-signature screen, where the user reads a prompt word aloud and records up to 60
 * seconds of audio. The activity only connects views to RecordAudioPresenter: record and playback
 * layout events call presenter methods, and the presenter calls back changeRecordOrPlay and
 * changeRecordWord to switch panels and update the prompt. initListener depends on the fields set
 * in initView. Recording checks the audio permission first and cancels itself when the permission
 * is missing.
 */
package com.pelrotia.moremo.biz.user.profile.view;

import android.Manifest;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.widget.AudioRecordLayout;
import com.pelrotia.moremo.biz.chat.widget.PlayAudioLayout;
import com.pelrotia.moremo.biz.user.profile.RecordAudioContract$View;
import com.pelrotia.moremo.biz.user.profile.presenter.RecordAudioPresenter;
import com.pelrotia.moremo.permission.MDDPermissionManager;
import com.pelrotia.moremo.ui.CustomToolbar;

import app.util3.StringUtils;
import toast.ToastUtils;
import app.permission.PermissionUtils;
import app.util3.ResourceUtils;
import app.session.util.ScreenUtils;
import app.util3.SoundPlayer;

/**
 * description ：完善资料-语音完善页
 */
public class RecordAudioActivity extends BaseMVPActivity<ViewBinding, RecordAudioPresenter> implements RecordAudioContract$View {

    private CustomToolbar toolBar;
    private TextView tvWord, tvChangeWord;
    private LinearLayout boxAudioAgain;
    private LinearLayout boxRecordDone;
    private AudioRecordLayout boxAudioRecord;
    private PlayAudioLayout boxAudioPlay;

    @Override
    public int getLayoutResourceId() {
        // Both layouts must contain every id looked up in initView; otherwise a field stays null
        // and initListener fails on it.
        return ScreenUtils.isHighAspectRatio() ? R.layout.activity_record_audio : R.layout.activity_record_audio_short;
    }

    @Override
    public void initView() {
        boxAudioRecord = findViewById(R.id.box_audio_record);
        boxAudioPlay = findViewById(R.id.box_audio_play);
        boxAudioAgain = findViewById(R.id.box_audio_again);
        boxRecordDone = findViewById(R.id.box_record_done);
        tvChangeWord = findViewById(R.id.tv_change_word);
        tvWord = findViewById(R.id.tv_word);
        toolBar = findViewById(R.id.tool_bar);
    }

    @Override
    public void initListener() {
        boxAudioRecord.setOnRecordListener(mAudioRecorderListener);
        boxAudioRecord.setSubtitle("最长可以录制60″的语音签名");
        // 60 * 1000 is 60000 milliseconds, which matches the 60″ limit shown in the subtitle.
        boxAudioRecord.serMaxDuration(60 * 1000);
        boxAudioPlay.setOnPlayListener(mAudioPlayerListener);
        boxAudioAgain.setOnClickListener(this::onRecordAgainClick);
        toolBar.setOnLeftIconClickListener(this::onBackClick);
        boxRecordDone.setOnClickListener(this::onUploadClick);
        tvChangeWord.setOnClickListener(this::onChangeWordClick);
    }

    private void onRecordAgainClick(View view) {
        // Re-recording is refused while playback runs, and the user is asked to pause first.
        if (boxAudioPlay.isPlaying()) {
            ToastUtils.show("请先暂停当前语音");
            return;
        }
        mPresenter.recordAudioAgain();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onUploadClick(View view) {
        if (mPresenter != null) {
            mPresenter.uploadAudio(this);
        }
    }

    private void onChangeWordClick(View view) {
        if (mPresenter != null) {
            // The presenter's word is shown as returned, without the empty check that
            // changeRecordWord applies.
            tvWord.setText(mPresenter.getRecordWord());
        }
    }

    @Override
    public void changeRecordOrPlay(int status, long duration) {
        // Status 0 shows the recorder and hides the playback, re-record and done views; any other
        // value shows playback with the given duration. The play and record boxes use INVISIBLE,
        // so they keep their space, while the two buttons use GONE.
        if (status == 0) {
            boxAudioPlay.setVisibility(View.INVISIBLE);
            boxAudioRecord.setVisibility(View.VISIBLE);
            boxAudioAgain.setVisibility(View.GONE);
            boxRecordDone.setVisibility(View.GONE);
        } else {
            boxAudioPlay.setPlayDuration(duration);
            boxAudioPlay.setVisibility(View.VISIBLE);
            boxAudioRecord.setVisibility(View.INVISIBLE);
            boxAudioAgain.setVisibility(View.VISIBLE);
            boxRecordDone.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void changeRecordWord(String word) {
        // A null or empty word is ignored, so the previous prompt stays on screen.
        if (!StringUtils.isEmpty(word)) {
            tvWord.setText(word);
        }
    }

    public AudioRecordLayout.AudioRecordListener mAudioRecorderListener = new AudioRecordLayout.AudioRecordListener() {

        @Override
        public void onStart() {
            if (PermissionUtils.checkPermission(Manifest.permission.RECORD_AUDIO)) {
                mPresenter.startRecordingAudio();
            } else {
                // Without the permission, the started recording is cancelled first through
                // onCanceled, and only then is the permission requested. Recording does not
                // restart on its own once the permission is granted.
                onCanceled(false);
                MDDPermissionManager.Companion.getINSTANCE().requestPermission(activity, "PROFILE_RECORD_AUDIO", Manifest.permission.RECORD_AUDIO, this::onPermissionResult);
            }
        }

        // A non-zero result means the permission was not granted
        private void onPermissionResult(Integer denied) {
            // A rationale is shown only for a non-zero result; a granted result does nothing more.
            if (denied != 0) {
                PermissionUtils.showPermissionRationale(RecordAudioActivity.this, ResourceUtils.getString(R.string.permission_rationale_audio_profile));
            }
        }

        @Override
        public void onCanceled(boolean isAutoDismiss) {
            if (mPresenter != null) {
                // A cancel passes true with a zero duration, while onFinished passes false with
                // the measured duration.
                mPresenter.stopRecordAudio(true, 0);
            }
        }

        @Override
        public void onFinished(long duration) {
            if (mPresenter != null) {
                mPresenter.stopRecordAudio(false, duration);
            }
        }

        @Override
        public void onFakeStart() {
            SoundPlayer.getInstance().play(R.raw.ms_voice_stoped);
        }
    };

    public PlayAudioLayout.PlaybackListener mAudioPlayerListener = new PlayAudioLayout.PlaybackListener() {

        @Override
        public void onStart() {
            if (mPresenter != null) {
                // Playback is started with an empty string argument; the presenter decides which
                // audio is played.
                mPresenter.playAudio("");
            }
        }

        @Override
        public void onFinished() {
            if (mPresenter != null) {
                mPresenter.stopPlayAudio();
            }
        }
    };


}
