/*
 * Makes part of the verify screen's resend tip clickable. A click asks the presenter's repository
 * to resend a LOGOFF captcha. The reply goes to CaptchaResendCallback, which restarts the
 * countdown on the same TextView.
 */
package com.pelrotia.moremo.biz.user.logoff.presenter;

import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelrotia.moremo.biz.user.login.LoginManager;

public class CaptchaClickSpan extends ClickableSpan {
    /**
     * Public so that CaptchaResendCallback can reach the presenter and the view through the span.
     */
    public final LogoffVerifyPresenterImpl presenter;
    public final TextView view;

    public CaptchaClickSpan(LogoffVerifyPresenterImpl presenter, TextView view) {
        this.presenter = presenter;
        this.view = view;
    }

    @Override
    @Instrumented
    public void onClick(@NonNull View widget) {
        VdsAgent.onClick(this, widget);
        // Phone and usage go out empty, and the true flag lets the observer show loading while the
        // request runs.
        presenter.subscribe(presenter.mRepository.sendCaptcha("", LoginManager.CaptchaType.LOGOFF.getValue(),""),
                new CaptchaResendCallback(this, presenter.mView, true));
    }

}
