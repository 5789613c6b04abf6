package app.client.core.biz.user.login.view;

import com.pelrotia.moremo.biz.user.login.bean.CaptchaResult;
import com.pelrotia.moremo.biz.user.login.view.LoginActivity;

import app.base.mvp.loading.ApiObserver;

/**
 * The code went out after the Geetest check: the code page opens for the phone (the observer's
 * view is the LoginActivity that asked).
 */
public class ResendCaptchaCallback implements LoginActivity.SendCaptchaCallback {

    private final LoginActivity activity;
    private final String phone;

    public ResendCaptchaCallback(ApiObserver<?> observer, String phone) {
        this.activity = (LoginActivity) observer.view;
        this.phone = phone;
    }

    @Override
    public void onSendSuccess(CaptchaResult result) {
        activity.showVerifyFragment(phone);
    }
}
