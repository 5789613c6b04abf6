package app.client.core.biz.user.login.view;

import android.view.View;

import com.pelrotia.moremo.biz.user.login.view.LoginActivity;
import com.pelrotia.moremo.biz.user.login.view.VerifyCaptchaFragment;

import app.common.Callback2;

/** "Resend" under the code boxes: a new code to the same phone, then the countdown again. */
public class ResendCaptchaClick implements Callback2.ResultCallback<View> {

    private final VerifyCaptchaFragment fragment;
    private final String phone;

    public ResendCaptchaClick(VerifyCaptchaFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onCall(View view) {
        LoginActivity activity = (LoginActivity) fragment.getActivity();
        if (activity != null) {
            activity.startSendCaptcha(phone, "", result -> fragment.mPresenter.showSendCaptchaAgainTimer(phone));
        }
    }
}
