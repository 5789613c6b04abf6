/*
 * Declares what an audio-recording screen needs from its presenter: fetching the prompt word,
 * starting, stopping and redoing a recording, playing and stopping playback, and uploading the
 * result.
 */
package com.pelrotia.moremo.biz.user.profile;

import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.PageContract;
import app.ui.base.BaseActivity;

public abstract class RecordAudioContract$Presenter<Repository extends PageContract> extends BasePresenter<RecordAudioContract$Repository, RecordAudioContract$View> {
    public abstract String getRecordWord();
    public abstract void playAudio(String path);
    public abstract void recordAudioAgain();
    public abstract void startRecordingAudio();
    public abstract void stopPlayAudio();
    public abstract void stopRecordAudio(boolean saved, long duration);
    public abstract void uploadAudio(BaseActivity activity);
}
