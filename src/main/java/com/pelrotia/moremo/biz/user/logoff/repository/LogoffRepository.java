/*
 * Supplies the logoff network calls to the presenters as ApiObservable streams. Each method asks
 * HttpClientFactory for a logged-in client of LogoffApi, or of ApiService for the captcha, and
 * returns the call without subscribing. It keeps no state, so onCleared has nothing to release.
 */
package com.pelrotia.moremo.biz.user.logoff.repository;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.user.login.bean.CaptchaResult;
import com.pelrotia.moremo.biz.user.logoff.LogoffContract$Repository;

import app.api.HttpClientFactory;
import app.logoff.api.LogoffApi;
import api.ApiService;

import java.util.Map;

import reactive.core.ApiObservable;

public class LogoffRepository implements LogoffContract$Repository {
    @Override
    public ApiObservable<ApiResponseEntity<Map<String, Object>>> getLogoffInstruction() {
        return HttpClientFactory.getLoggedInHttpClient(LogoffApi.class).getLogoffInstruction();
    }

    @Override
    public ApiObservable<ApiResponseNonDataWareEntity> logOff(String captcha) {
        return HttpClientFactory.getLoggedInHttpClient(LogoffApi.class).logoff(captcha);
    }

    @Override
    public ApiObservable<ApiResponseEntity<CaptchaResult>> sendCaptcha(String phone, String type, String usage) {
        // Arguments are forwarded unchanged; the presenters pass an empty phone and usage with the
        // LOGOFF type.
        return HttpClientFactory.getLoggedInHttpClient(ApiService.class).sendCaptcha(phone, type, usage);
    }

    @Override
    public void onCleared() {
    }
}
