/*
 * Uploads an authenticity photo as a multipart part through the AuthApi of the logged-in HTTP
 * client and returns that call's observable unchanged. The class keeps no state, so onCleared does
 * nothing.
 */
package com.pelrotia.moremo.biz.authenticity.repository;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.authenticity.contract.AuthenticityUploadContract$Repository;

import app.api.HttpClientFactory;
import app.auth.api.AuthApi;

import reactive.core.ApiObservable;

import okhttp3.MultipartBody;

public class AuthenticityUploadPhotoRepository implements AuthenticityUploadContract$Repository {
    @Override
    public ApiObservable<ApiResponseEntity> uploadPhoto(MultipartBody.Part file) {
        return HttpClientFactory.getLoggedInHttpClient(AuthApi.class).uploadPhoto(file);
    }

    @Override
    public void onCleared() {
    }
}
