/*
 * View contract for the guide screen: a RequestHost that also supplies the LoginHelper the
 * presenter uses to finish phone login.
 */
package com.pelrotia.moremo.biz.home.guide;

import com.pelrotia.moremo.biz.user.login.LoginHelper;

import app.base.mvp.RequestHost;

public interface GuideContract$View extends RequestHost {
    LoginHelper getLoginHelper();

    @Override
    boolean isValid();

    @Override
    void onComplete();

    @Override
    void showError();

    @Override
    void showLoading();

    @Override
    void showToast(CharSequence text);
}
