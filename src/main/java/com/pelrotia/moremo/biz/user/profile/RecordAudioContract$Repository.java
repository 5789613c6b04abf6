/*
 * Declares the recording screen's server calls: fetching prompt words and saving an uploaded audio
 * URL with its duration.
 */
package com.pelrotia.moremo.biz.user.profile;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.user.profile.bean.RecordWordBean;

import app.base.mvp.PageContract;

import reactive.core.ApiObservable;

public interface RecordAudioContract$Repository extends PageContract {
    ApiObservable<ApiResponseEntity<RecordWordBean>> getRecordWords();
    ApiObservable<ApiResponseEntity> saveUserAudio(String url, long duration);
    @Override
    void onCleared();
}
