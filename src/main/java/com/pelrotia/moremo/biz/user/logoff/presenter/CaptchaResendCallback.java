/*
 * Observes a captcha resend started from CaptchaClickSpan; on success it uses the span's presenter
 * and TextView to blank the tip and start the resend countdown again.
 */
package com.pelrotia.moremo.biz.user.logoff.presenter;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.user.login.bean.CaptchaResult;

import app.base.mvp.RequestHost;
import app.base.mvp.loading.ApiObserver;

public class CaptchaResendCallback extends ApiObserver<ApiResponseEntity<CaptchaResult>> {
    public final CaptchaClickSpan clickSpan;

    public CaptchaResendCallback(CaptchaClickSpan clickSpan, RequestHost view, boolean allowLoading) {
        super(view, allowLoading);
        this.clickSpan = clickSpan;
    }

    @Override
    public void onSuccess(ApiResponseEntity response) {
        // The response body is ignored; only reaching success matters here.
        clickSpan.presenter.showSendCaptchaAgainTimer(clickSpan.view);
    }

}
