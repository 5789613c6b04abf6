/*
 * Lists the recording screen callbacks: switching between record and play states with a start
 * time, and showing a new prompt word.
 */
package com.pelrotia.moremo.biz.user.profile;

import app.base.mvp.RequestHost;

public interface RecordAudioContract$View extends RequestHost {
    void changeRecordOrPlay(int type, long startTime);
    void changeRecordWord(String word);
    @Override
    boolean isValid();
    @Override
    void onComplete();
    @Override
    void showError();
    @Override
    void showLoading();
    @Override
    void showToast(CharSequence charSequence);
}
