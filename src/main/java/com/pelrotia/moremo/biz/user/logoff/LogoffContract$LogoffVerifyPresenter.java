/*
 * Presenter contract for the logoff verification step: running a resend-captcha countdown on the
 * given button and submitting the entered captcha to log off.
 */
package com.pelrotia.moremo.biz.user.logoff;

import android.widget.TextView;

import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.PageContract;

public abstract class LogoffContract$LogoffVerifyPresenter<Repo extends PageContract> extends BasePresenter<Repo, LogoffContract$LogoffVerifyView> {

    public abstract void showSendCaptchaAgainTimer(TextView getCaptchaBtn);
    public abstract void doLogoff(String captchaCode);
}
