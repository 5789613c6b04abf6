/*
 * Sign-in data source: each method returns a Flowable of ApiResponseEntity, one for a month's
 * sign-in data and one for performing the sign-in.
 */
package com.pelrotia.moremo.biz.signin.contract;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.signin.bean.SignInData;
import com.pelrotia.moremo.biz.signin.bean.SignInResult;

import app.base.mvp.PageContract;

import io.reactivex.Flowable;

public interface SignInContract$Repository extends PageContract {
    Flowable<ApiResponseEntity<SignInData>> loadSignIn(String month);

    Flowable<ApiResponseEntity<SignInResult>> signin();
}
