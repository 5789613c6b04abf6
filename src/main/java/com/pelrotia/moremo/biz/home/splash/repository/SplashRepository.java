/*
 * Supplies the splash startup info by calling SplashApi through the factory's unlogged-in client,
 * so the request does not depend on a user session.
 */
package com.pelrotia.moremo.biz.home.splash.repository;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.home.splash.SplashContract$Repository;
import com.pelrotia.moremo.biz.home.splash.bean.MoOpenEntity;

import app.splash.api.SplashApi;
import app.api.HttpClientFactory;

import reactive.core.ApiObservable;

public class SplashRepository implements SplashContract$Repository {

    @Override
    public ApiObservable<ApiResponseEntity<MoOpenEntity>> getInitInfo() {
        return HttpClientFactory.getUnLoggedInHttpClient(SplashApi.class).getInitInfo();
    }
}
