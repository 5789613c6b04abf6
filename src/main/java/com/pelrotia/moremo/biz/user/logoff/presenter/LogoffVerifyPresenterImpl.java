/*
 * Runs the verify step of logoff: it submits the entered captcha and manages the resend tip under
 * the input. While a countdown runs, the tip shows the remaining seconds on each tick. When the
 * countdown finishes, the tip becomes a clickable link (CaptchaClickSpan), and a successful resend
 * calls showSendCaptchaAgainTimer again, closing the loop. onDestroy cancels the timer so ticks
 * stop touching the view.
 */
package com.pelrotia.moremo.biz.user.logoff.presenter;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.logoff.LogoffContract$LogoffVerifyPresenter;
import com.pelrotia.moremo.biz.user.logoff.repository.LogoffRepository;
import app.util3.ResourceUtils;

import app.session.AppSession;
import app.base.mvp.loading.ApiObserver;

public class LogoffVerifyPresenterImpl extends LogoffContract$LogoffVerifyPresenter<LogoffRepository> {
    /**
     * Seconds before a resend is offered: 10 in debug builds, 60 otherwise.
     */
    public static final int SMS_RESEND_COUNTDOWN_TIME = AppSession.isDebug() ? 10 : 60;
    private CountDownTimer countDownTimer;

    @Override
    public void doLogoff(String captcha) {
        subscribe(mRepository.logOff(captcha), new ApiObserver<ApiResponseNonDataWareEntity>(mView, true) {
            @Override
            public void onErrorMessage(String msg) {
                super.onErrorMessage(msg);
            }

            @Override
            public void onSuccess(ApiResponseNonDataWareEntity response) {
                // The request may finish after the screen is gone, and then nothing is reported.
                if (!isViewValid()) return;
                mView.onLogoff();
            }

        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showSendCaptchaAgainTimer(final TextView view) {
        setTextClickable(false, view);
        if (countDownTimer == null) {
            // Built once and reused, so later calls start the same timer again. With 60 it counts
            // 60000 ms in 1000 ms steps; a tick with 59000 ms left shows 59.
            countDownTimer = new CountDownTimer(SMS_RESEND_COUNTDOWN_TIME * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    view.setText(String.format("%s（%d）", ResourceUtils.getResources().getString(R.string.no_captcha_tip2), (int) millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    setTextClickable(true, view);
                }
            };
        }
        countDownTimer.start();
    }

    /**
     * False blanks the text; true rebuilds the tip with a click span and a link colour over the
     * same range.
     */
    private void setTextClickable(boolean isClickable, TextView view) {
        if (!isClickable) {
            view.setText("");
            return;
        }
        String tip = ResourceUtils.getResources().getString(R.string.no_captcha_tip2);
        // The span starts after the first '？'. If the tip has none, indexOf gives -1, start
        // becomes 0, and the whole tip is clickable.
        int index = tip.indexOf("？");
        CaptchaClickSpan span = new CaptchaClickSpan(this, view);
        int start = index + 1;
        int end = tip.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(tip);
        // LinkMovementMethod routes touches to the ClickableSpan; without it the span would not
        // react.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ResourceUtils.getResources().getColor(R.color.text_clickable)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(builder);
    }


}
