/*
 * Shows the logoff instructions and gates the logoff button behind a countdown and a balance
 * check. Once the presenter delivers non-empty instructions, a Handler ticks once a second to
 * count the button down. After it reaches zero, a click loads account info and refuses while any
 * balance is positive. Otherwise it asks the presenter for a captcha, and the phone number in the
 * reply opens the verify screen.
 */
package com.pelrotia.moremo.biz.user.logoff.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.mine.wallet.entity.AccountInfo;
import com.pelrotia.moremo.biz.user.logoff.LogoffContract$LogoffHomeView;
import com.pelrotia.moremo.biz.user.logoff.presenter.LogoffHomePresenterImpl;
import com.pelrotia.moremo.databinding.ActivityLogoffHomeBinding;

import app.util3.StringUtils;
import toast.ToastUtils;
import app.navigation.AppNavigator;
import app.session.AppSession;
import app.util3.ResourceUtils;
import app.wallet.WalletManager;

public class LogoffHomeActivity extends BaseMVPActivity<ActivityLogoffHomeBinding, LogoffHomePresenterImpl>
        implements LogoffContract$LogoffHomeView {
    /**
     * Seconds the button stays disabled after the instructions load: 3 in debug builds, 30
     * otherwise.
     */
    public static final int LOGOFF_COUNTDOWN_TIME = AppSession.isDebug() ? 3 : 30;

    private boolean isCountdownFinished;
    /**
     * -1 means no countdown has started, a positive value is the seconds shown on the button, and
     * 0 enables it.
     */
    private int currCountDownTime = -1;

    /**
     * Each message redraws the button, then decrements the count and re-posts itself while the
     * count stays non-negative. Starting from 30, it redraws at 30 down to 0 (31 passes) and stops
     * once the count falls to -1.
     */
    private Handler countDownHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            freshBtn();

            currCountDownTime--;
            if (currCountDownTime >= 0) {
                countDownHandler.sendEmptyMessageDelayed(1, 1000);
            }
            return true;
        }
    });

    @Override
    public void initData() {
        mPresenter.getLogoffInstruction();
    }

    @Override
    public void initListener() {
        mBinding.btnLogoff.setOnClickListener(this::onLogoffClick);
    }

    @Override
    public void initView() {
        mBinding.toolbar.setOnLeftIconClickListener(this::onBackClick);

        freshBtn();
    }

    @Override
    public void onCaptchaCode(String phone) {
        AppNavigator.startLogoffVerifyActivity(this, phone);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending tick messages are removed so none run against the destroyed views.
        countDownHandler.removeMessages(1);
        countDownHandler = null;
    }

    @Override
    public void onLogoffContent(String content, String condition) {
        if (!StringUtils.isEmpty(content)) {
            mBinding.tvLogoffInstruction.setText(content);
            // The countdown starts only when there is instruction text; otherwise the button keeps
            // its plain grey state and clicks do nothing.
            currCountDownTime = LOGOFF_COUNTDOWN_TIME;
            countDownHandler.sendEmptyMessage(1);
        }
        mBinding.tvLogoffCondition.setText(ResourceUtils.checkValue(condition));
    }

    private void freshBtn() {
        String text = getString(R.string.logoff_btn);
        if (currCountDownTime < 0) {
            mBinding.btnLogoff.setBackgroundColor(ResourceUtils.getColor(R.color.common_text_A4));
            mBinding.btnLogoff.setText(text);
        } else if (currCountDownTime > 0) {
            mBinding.btnLogoff.setBackgroundColor(ResourceUtils.getColor(R.color.common_text_A4));
            mBinding.btnLogoff.setText(String.format("%s（%ds）", text, currCountDownTime));
        } else {
            // Nothing clears this flag again, so the button stays usable for the life of the
            // screen.
            isCountdownFinished = true;
            mBinding.btnLogoff.setBackgroundColor(ResourceUtils.getColor(R.color.common_text_blue));
            mBinding.btnLogoff.setText(text);
        }
    }

    private void onBackClick(View v) {
        VdsAgent.lambdaOnClick(v);
        finish();
    }

    private void onLogoffClick(View v) {
        VdsAgent.lambdaOnClick(v);
        // Clicks before the countdown reaches zero are ignored.
        if (!isCountdownFinished) return;
        showLoading();
        // The loading indicator stays up until checkAccountBalance hides it.
        WalletManager.getInstance().loadAccountInfo(this::checkAccountBalance);
    }

    private void checkAccountBalance(AccountInfo accountInfo) {
        hideProgress();
        if (accountInfo == null) {
            ToastUtils.show(getString(R.string.common_error1));
            return;
        }

        // getRemainderWithdraw, getTodayIncome, getTodayWithdraw and getDeposit are summed, and
        // any positive total blocks logoff. For example, 0 + 0 + 0 + 5 shows the error and stops.
        if (accountInfo.getIncomeInfo().getRemainderWithdraw() + accountInfo.getIncomeInfo().getTodayIncome()
                + accountInfo.getIncomeInfo().getTodayWithdraw() + accountInfo.getIncomeInfo().getDeposit() > 0) {
            ToastUtils.show(getString(R.string.logoff_error2));
            return;
        }
        // A total of zero or less requests the captcha; success returns through onCaptchaCode.
        mPresenter.sendCaptchaCode();
    }

}
