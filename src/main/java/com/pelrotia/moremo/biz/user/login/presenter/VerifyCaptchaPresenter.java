/*
 * Runs the code-entry page's resend countdown and its login request. showSendCaptchaAgainTimer
 * counts 60 seconds down into the view's tip text, then makes the tip clickable for that phone.
 * onHidden and onDestroy cancel the timer so it stops writing to a hidden or destroyed view.
 * verifyCaptcha passes the filled LoginBean to a LoginHelper created on first use, with a
 * DoLoginCallback bound to this presenter.
 */
package com.pelrotia.moremo.biz.user.login.presenter;

import android.os.CountDownTimer;

import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.login.LoginContract;
import com.pelrotia.moremo.biz.user.login.LoginHelper;
import com.pelrotia.moremo.biz.user.login.bean.LoginBean;
import com.pelrotia.moremo.biz.user.login.repository.LoginRepository;
import app.util3.ResourceUtils;

import app.client.core.biz.user.login.presenter.DoLoginCallback;

public class VerifyCaptchaPresenter extends LoginContract.VerifyCaptchaPresenter<LoginRepository> {

    /**
     * At most one timer is kept, because each new countdown cancels the one before it.
     */
    private CountDownTimer countDownTimer;
    private LoginHelper loginHelper;


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Override
    public void onHidden(boolean hidden) {
        // Only hiding cancels the timer; showing the page again restarts it through the view's
        // call to showSendCaptchaAgainTimer.
        if (hidden) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }



    /**
     * Clears the tip text, then starts a new 60-second countdown for this phone that ticks once
     * per second.
     */
    @Override
    public void showSendCaptchaAgainTimer(String phone) {
        mView.setTipViewText("");
        // Any running timer is cancelled and a new one created, so onFinish uses this call's phone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mView != null) {
                        // The value is cast and then divided, so 59,400 ms left shows 59 in the
                        // tip.
                        mView.setTipViewText(String.format(ResourceUtils.getResources().getString(R.string.no_captcha_tip), (int) millisUntilFinished / 1000));
                    }

                }

                @Override
                public void onFinish() {
                    mView.setTextClickable(phone);
                }
            };

        countDownTimer.start();
    }

    @Override
    public void verifyCaptcha(LoginBean loginBean) {
        if (loginHelper == null) {
            // Built once from the host activity and reused for later attempts.
            loginHelper = new LoginHelper(mView.getBaseMvpActivity());
        }
        loginHelper.doLogin(loginBean, new DoLoginCallback(this));

    }
}
