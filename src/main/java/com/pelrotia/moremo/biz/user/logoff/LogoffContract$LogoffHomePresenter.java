/*
 * Presenter contract for the logoff home page: fetching the logoff instruction and sending a
 * captcha, with results going to LogoffHomeView.
 */
package com.pelrotia.moremo.biz.user.logoff;

import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.PageContract;

public abstract class LogoffContract$LogoffHomePresenter<Repo extends PageContract> extends BasePresenter<Repo, LogoffContract$LogoffHomeView> {
    public abstract void getLogoffInstruction();
    public abstract void sendCaptchaCode();
}
