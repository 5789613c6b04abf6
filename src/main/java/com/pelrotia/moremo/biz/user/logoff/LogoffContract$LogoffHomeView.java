/*
 * View contract for the logoff home page, receiving the instruction's title and content and a
 * captcha id, plus RequestHost's loading, error, toast and validity callbacks.
 */
package com.pelrotia.moremo.biz.user.logoff;

import app.base.mvp.RequestHost;

public interface LogoffContract$LogoffHomeView extends RequestHost {
    void onLogoffContent(String title, String content);
    void onCaptchaCode(String captchaCodeId);

    @Override
    boolean isValid();

    @Override
    void onComplete();

    @Override
    void showError();

    @Override
    void showLoading();

    @Override
    void showToast(CharSequence message);
}
