/*
 * Repository contract whose uploadPhoto sends an already built multipart file part and returns an
 * observable API response.
 */
package com.pelrotia.moremo.biz.authenticity.contract;

import com.talvetra.moremo.entity.ApiResponseEntity;

import app.base.mvp.PageContract;

import reactive.core.ApiObservable;

import okhttp3.MultipartBody;

public  interface AuthenticityUploadContract$Repository extends PageContract {
    @Override
    void onCleared();
    ApiObservable<ApiResponseEntity> uploadPhoto(MultipartBody.Part file);


}
