/*
 * Callbacks the sign-in presenter drives; updateView receives loaded data, and may receive null on
 * failure, while signInSuccess gets the sign-in result.
 */
package com.pelrotia.moremo.biz.signin.contract;

import android.content.Context;

import com.pelrotia.moremo.biz.signin.bean.SignInData;
import com.pelrotia.moremo.biz.signin.bean.SignInResult;

import app.base.mvp.RequestHost;

public interface SignInContract$View extends RequestHost {

    Context getContext();

    void updateView(SignInData result);

    void signInSuccess(SignInResult result);

}
