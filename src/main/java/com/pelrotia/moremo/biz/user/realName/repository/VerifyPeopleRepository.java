/*
 * Backs the verification contract with HTTP calls: each method builds a logged-in VerifyApi client
 * and wraps the call it returns in an ApiObservable for the presenter to subscribe to.
 */
package com.pelrotia.moremo.biz.user.realName.repository;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.user.realName.VerifyPeopleContract$Repository;
import com.pelrotia.moremo.biz.user.realName.bean.EndVerifyResponse;
import com.pelrotia.moremo.biz.user.realName.bean.StartVerifyResponse;

import app.api.realname.VerifyApi;
import app.api.HttpClientFactory;

import reactive.core.ApiObservable;

public class VerifyPeopleRepository implements VerifyPeopleContract$Repository {
    @Override
    public ApiObservable<ApiResponseEntity<StartVerifyResponse>> startVerify(String name, String idCard) {
        // A fresh client is requested on every call, and this class caches none.
        VerifyApi api = HttpClientFactory.getLoggedInHttpClient(VerifyApi.class);
        return new ApiObservable<>(api.startVerify(name, idCard));
    }

    @Override
    public ApiObservable<ApiResponseEntity<EndVerifyResponse>> endVerify(String verifyToken) {
        VerifyApi api = HttpClientFactory.getLoggedInHttpClient(VerifyApi.class);
        return new ApiObservable<>(api.endVerify(verifyToken));
    }
}
