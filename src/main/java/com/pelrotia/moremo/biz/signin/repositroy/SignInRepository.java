/*
 * Implements the sign-in repository by asking HttpClientFactory for a logged-in SignInApi client
 * on each call and returning that client's Flowable unchanged. The month argument is passed
 * through without checks, and no mapping or threading is applied here.
 */
package com.pelrotia.moremo.biz.signin.repositroy;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.signin.bean.SignInData;
import com.pelrotia.moremo.biz.signin.bean.SignInResult;
import com.pelrotia.moremo.biz.signin.contract.SignInContract$Repository;

import app.signin.SignInApi;
import app.api.HttpClientFactory;

import io.reactivex.Flowable;

public class SignInRepository implements SignInContract$Repository {

    @Override
    public Flowable<ApiResponseEntity<SignInData>> loadSignIn(String month) {
        return HttpClientFactory.getLoggedInHttpClient(SignInApi.class).loadSignInData(month);
    }

    @Override
    public Flowable<ApiResponseEntity<SignInResult>> signin() {
        return HttpClientFactory.getLoggedInHttpClient(SignInApi.class).signin();
    }
}
