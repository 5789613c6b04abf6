/*
 * Forwards the profile screen's repository calls to UserApi. Each method fetches the logged-in
 * client, passes its arguments through unchanged and returns the resulting observable. No state is
 * held, and onCleared does nothing.
 */
package com.pelrotia.moremo.biz.user.profile.repository;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.user.profile.ProfileContract$Repository;
import com.pelrotia.moremo.biz.user.profile.bean.BlockResponse;
import com.pelrotia.moremo.biz.user.profile.bean.ProfileBean;

import app.user.UserApi;
import app.api.HttpClientFactory;

import reactive.core.ApiObservable;

public class ProfileRepository implements ProfileContract$Repository {
    @Override
    public ApiObservable<ApiResponseEntity<ProfileBean>> queryOtherProfile(String userId) {
        // The client is requested on each call rather than kept in a field, so every method uses
        // whatever client the factory returns at that moment.
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).queryOtherProfile(userId);
    }

    @Override
    public ApiObservable<ApiResponseEntity<ProfileBean>> querySelfProfile() {
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).querySelfProfile();
    }

    @Override
    public ApiObservable<ApiResponseEntity> replaceAngel(String angelId, int referer) {
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).replaceAngel(angelId, referer);
    }

    @Override
    public ApiObservable<ApiResponseEntity> report(String userId) {
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).report(userId);
    }

    @Override
    public ApiObservable<ApiResponseEntity<BlockResponse>> block(String blackUid, int status) {
        // status is passed through as given; this class does not check or map its values.
        return HttpClientFactory.getLoggedInHttpClient(UserApi.class).block(blackUid, status);
    }

    @Override
    public void onCleared() {
    }
}
