/*
 * Maps the login contract's four network calls onto ApiService, which is fetched from
 * HttpClientFactory on each call. sendCaptcha goes through the logged-in client. The Geetest
 * register call, the Geetest validate call and the chat token call go through the unlogged-in
 * client. Each method returns the Flowable as it is, and callers such as LoginActivity subscribe
 * to it and choose the threads.
 */
package com.pelrotia.moremo.biz.user.login.repository;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.chat.entity.IMChatTokenEntity;
import com.pelrotia.moremo.biz.user.login.LoginContract;
import com.pelrotia.moremo.biz.user.login.bean.CaptchaResult;
import com.pelrotia.moremo.biz.user.login.bean.GeetestApi1Response;

import api.ApiService;
import app.api.HttpClientFactory;

import io.reactivex.Flowable;

public class LoginRepository implements LoginContract.Repository {

    @Override
    public Flowable<ApiResponseEntity<CaptchaResult>> sendCaptcha(String phone, String type, String challenge) {
        // The challenge is empty on a first send and holds the Geetest value on a retry.
        return HttpClientFactory.getLoggedInHttpClient(ApiService.class).sendCaptcha(phone, type, challenge);
    }

    @Override
    public Flowable<ApiResponseEntity<GeetestApi1Response>> geetestRegister() {
        return HttpClientFactory.getUnLoggedInHttpClient(ApiService.class).geetestRegister();
    }

    @Override
    public Flowable<ApiResponseEntity<String>> geetestValidate(String challenge, String validate) {
        return HttpClientFactory.getUnLoggedInHttpClient(ApiService.class).geetestValidate(challenge, validate);
    }

    @Override
    public Flowable<ApiResponseEntity<IMChatTokenEntity>> getIMToken(String accid){
        return HttpClientFactory.getUnLoggedInHttpClient(ApiService.class).getIMToken(accid);
    }
}
