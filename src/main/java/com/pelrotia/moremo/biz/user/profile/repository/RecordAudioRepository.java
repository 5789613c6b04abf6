/*
 * Fetches the prompt words for voice recording and uploads a recorded voice file with its
 * duration. Both calls go through the logged-in UserApi client and return its observable
 * unsubscribed. No state is kept.
 */
package com.pelrotia.moremo.biz.user.profile.repository;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.user.profile.RecordAudioContract$Repository;
import com.pelrotia.moremo.biz.user.profile.bean.RecordWordBean;

import app.codec3.AppUtils;
import app.user.UserApi;
import app.api.HttpClientFactory;

import java.io.File;

import reactive.core.ApiObservable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RecordAudioRepository implements RecordAudioContract$Repository {
    @Override
    public ApiObservable<ApiResponseEntity<RecordWordBean>> getRecordWords() {
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).getRecordWords();
    }

    @Override
    public ApiObservable<ApiResponseEntity> saveUserAudio(String filePath, long duration) {
        File file = new File(filePath);
        // The file is sent as audio/opus under the "voiceFile" part name, whatever its real format
        // is, and is read from filePath when the request body is written.
        RequestBody requestFile = RequestBody.create(MediaType.parse("audio/opus"), file);
        MultipartBody.Part voiceRequestBody = MultipartBody.Part.createFormData("voiceFile", file.getName(), requestFile);
        // The duration goes first as a decimal text part, and the file part goes second.
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).saveUserAudio(AppUtils.convertToRequestBody(String.valueOf(duration)), voiceRequestBody);
    }

    @Override
    public void onCleared() {
    }
}
