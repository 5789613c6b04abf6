/*
 * Data source contract for the splash page: one call that returns an observable of the startup
 * configuration wrapped in an API response.
 */
package com.pelrotia.moremo.biz.home.splash;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.home.splash.bean.MoOpenEntity;

import app.base.mvp.PageContract;

import reactive.core.ApiObservable;

public interface SplashContract$Repository extends PageContract {

    ApiObservable<ApiResponseEntity<MoOpenEntity>> getInitInfo();
}
