/*
 * Abstract presenter tying the sign-in repository and view together; implementations load sign-in
 * data for a month and submit sign-ins.
 */
package com.pelrotia.moremo.biz.signin.contract;

import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.PageContract;

public abstract class SignInContract$Presenter<Repository extends PageContract>
        extends BasePresenter<SignInContract$Repository, SignInContract$View> {
    public abstract void loadSignInData(String month);

    public abstract void signIn();
}
