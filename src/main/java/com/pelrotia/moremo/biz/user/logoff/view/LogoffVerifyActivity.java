/*
 * Collects the logoff captcha and confirms the logoff. The phone from EXTRA_LOGOFF_PHONE is shown
 * and, when non-empty, starts the presenter's resend countdown on the tip view. The captcha input
 * sets a ready flag only when entry finishes and clears it on any change. The button turns blue
 * and submits only while that flag holds. A successful logoff signs out the current user and opens
 * the guide screen.
 */
package com.pelrotia.moremo.biz.user.logoff.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.logoff.LogoffContract$LogoffVerifyView;
import com.pelrotia.moremo.biz.user.logoff.presenter.LogoffVerifyPresenterImpl;
import com.pelrotia.moremo.databinding.ActivityLogoffVerifyBinding;

import app.util3.StringUtils;
import app.navigation.AppNavigator;
import app.session.AppSession;
import app.util3.ResourceUtils;

public class LogoffVerifyActivity extends BaseMVPActivity<ActivityLogoffVerifyBinding, LogoffVerifyPresenterImpl> implements LogoffContract$LogoffVerifyView {
    public static final String EXTRA_LOGOFF_PHONE = "EXTRA_LOGOFF_PHONE";

    private String phone;

    /**
     * True only between a finished entry and the next edit; it gates both the button colour and
     * submission.
     */
    private boolean isCaptchaCodeInput;
    /**
     * Holds the last finished entry, which is stale whenever isCaptchaCodeInput is false.
     */
    private String captcha;

    @Override
    public void initListener() {
        mBinding.toolbar.setOnLeftIconClickListener(this::onBackClick);
        mBinding.inputCaptcha.setOnFinishListener(this::onCaptchaInputFinished);
        mBinding.inputCaptcha.setOnInputListener(this::onCaptchaInputChanged);
        mBinding.btnLogoff.setOnClickListener(this::onLogoffButtonClick);
    }

    @Override
    public void initView() {
        mBinding.toolbar.setCenterTitle(getString(R.string.common_verify_title));

        this.phone = ResourceUtils.checkValue(getIntent().getStringExtra(EXTRA_LOGOFF_PHONE));
        mBinding.tvPhoneNumber.setText(phone);
        if (!StringUtils.isEmpty(phone)) {
            mPresenter.showSendCaptchaAgainTimer(mBinding.tvNoCaptchaTip);
        }

        freshBtn();

    }

    private void freshBtn() {
        if (isCaptchaCodeInput) {
            mBinding.btnLogoff.setBackgroundResource(R.drawable.bg_blue_rectangle_cornor28);
        } else {
            mBinding.btnLogoff.setBackgroundResource(R.drawable.bg_gray_rectangle_cornor28);
        }
    }

    @Override
    public void onLogoff() {
        // Logs out by the current user id, then leaves for the guide screen.
        AppSession.getAccountManager().logout(AppSession.getAccountManager().getCurrentUserId());
        AppNavigator.startGuideActivity(this);
    }

    private void onBackClick(View v) {
        VdsAgent.lambdaOnClick(v);
        finish();
    }

    private void onCaptchaInputFinished(String code) {
        captcha = code;
        isCaptchaCodeInput = true;

        freshBtn();

        // Hides the keyboard once entry finishes, but only if some view holds focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View currentView = getCurrentFocus();
        if (currentView != null) {
            inputMethodManager.hideSoftInputFromWindow(currentView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void onCaptchaInputChanged(String code) {
        // Any edit invalidates the finished code, so the button greys out until entry finishes
        // again.
        isCaptchaCodeInput = false;
        freshBtn();
    }

    private void onLogoffButtonClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // The captcha is submitted only while the flag says the finished entry is current.
        if (!isCaptchaCodeInput) return;
        mPresenter.doLogoff(captcha);
    }
}
