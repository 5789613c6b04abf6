/*
 * Code-entry page of the login flow, which LoginActivity shows after a code is sent. The phone
 * arrives over the "login_phone_number" bus and is kept both raw and formatted for display. Each
 * time the page is shown, the presenter restarts the resend timer with that phone; hiding the page
 * clears the input and lets the presenter stop the timer. A completed code builds a LoginBean for
 * the presenter, and onCaptchaIncorrect shows a wrong-code dialog.
 */
package com.pelrotia.moremo.biz.user.login.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.talvetra.moremo.base.mvp.BaseMVPFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.login.LoginContract;
import com.pelrotia.moremo.biz.user.login.LoginHelper;
import com.pelrotia.moremo.biz.user.login.bean.LoginBean;
import com.pelrotia.moremo.biz.user.login.presenter.VerifyCaptchaPresenter;

import app.client.core.biz.user.login.view.ResendCaptchaClick;
import com.pelrotia.moremo.databinding.FragmentVerifyCaptchaBinding;
import app.navigation.AppNavigator;
import app.util5.TextLinkBuilder;
import app.util3.ResourceUtils;

public class VerifyCaptchaFragment extends BaseMVPFragment<ViewBinding, VerifyCaptchaPresenter> implements LoginContract.VerifyCaptchaView {

    private FragmentVerifyCaptchaBinding binding;
    /**
     * Display form of the phone, also shown in the wrong-code dialog.
     */
    private String fullPhoneNum;
    /**
     * Raw number sent in the LoginBean and to the resend timer; it stays null until the bus
     * delivers a phone.
     */
    private String phoneNum;
    private LoginHelper.Type loginType = LoginHelper.Type.LOGIN;


    public VerifyCaptchaFragment() {
    }

    /**
     * The type is also stored in the arguments so that a recreated page restores it in onCreate.
     */
    public VerifyCaptchaFragment(LoginHelper.Type type) {
        this.loginType = type;
        Bundle arguments = new Bundle();
        arguments.putSerializable(LoginActivity.KEY_LOGIN_TYPE, type);
        setArguments(arguments);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A page the system restores is built with the empty constructor; its type comes back
        // from the arguments.
        if (getArguments() != null) {
            loginType = (LoginHelper.Type) getArguments().getSerializable(LoginActivity.KEY_LOGIN_TYPE);
        }
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_verify_captcha;
    }

    @Override
    public BaseMVPActivity getBaseMvpActivity() {
        // The cast assumes the host is a BaseMVPActivity; the presenter builds LoginHelper from
        // it.
        return (BaseMVPActivity) getActivity();
    }

    @Override
    public void goLoginActivity() {
        AppNavigator.startLoginActivity(getActivity());
    }


    @Override
    public void initListener() {

        LiveEventBus.get("login_phone_number", String.class).observe(this, phone -> {

            this.fullPhoneNum = formatFullPhoneNum(phone);
            this.phoneNum = phone;
            binding.tvPhoneNumber.setText(fullPhoneNum);
        });


        binding.inputCaptcha.setOnFinishListener(code -> {

            LoginBean loginBean = new LoginBean();
            // LOGIN sends type 1, and WX phone binding sends type 2 with the WX code from the
            // activity's intent; any other loginType leaves both fields unset.
            if (loginType == LoginHelper.Type.LOGIN) {
                loginBean.setType(1);


            } else if (loginType == LoginHelper.Type.WEIXIN_BIND_PHONE) {
                loginBean.setType(2);
                loginBean.setVcode(((LoginActivity) getActivity()).getWxCode());

            }
            loginBean.setPhone(phoneNum);
            loginBean.setSmscode(code);

            // The presenter passes the bean to LoginHelper for the login request.
            mPresenter.verifyCaptcha(loginBean);
        });

        binding.tvChangePhone.setOnClickListener(v -> {
            back();
        });

    }

    /**
     * 格式化手机号
     */
    private String formatFullPhoneNum(String phone) {
        // The phone needs at least 7 digits or insert throws; for example, 12345678901 becomes +86
        // 123-4567-8901 after the inserts at 3, 7 and 12.
        StringBuilder phoneSb = new StringBuilder("+86" + phone); // 转换为可变对象
        phoneSb.insert(3, " ").insert(7, "-").insert(12, "-");
        return phoneSb.toString();

    }

    private void back() {
        // Does nothing once the page is detached.
        LoginActivity activity = (LoginActivity) getActivity();
        if (activity != null) {
            activity.showGetCaptchaFragment();
        }
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The binding is set before super so that the base's setup steps can use it.
        binding = FragmentVerifyCaptchaBinding.bind(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The presenter cancels the timer when the page is hidden.
        mPresenter.onHidden(hidden);
        if (hidden) {
            // On hide, any typed digits are cleared so the next visit starts empty.
            binding.inputCaptcha.clearCaptcha();
        } else {
            binding.inputCaptcha.getFocus();
            // On show, the input gets focus and the resend countdown restarts with the last posted
            // phone.
            mPresenter.showSendCaptchaAgainTimer(phoneNum);
        }
    }

    @Override
    public void setTipViewText(String tip) {
        binding.tvNoCaptchaTip.setText(tip);
    }

    /**
     * 把获取验证码变成可点击
     */
    @Override
    public void setTextClickable(String phone) {
        // Replaces the countdown tip with the resend text, whose range 8 to 12 becomes a
        // ResendCaptchaClick span for this phone.
        TextLinkBuilder.buildSimpleClick(binding.tvNoCaptchaTip, ResourceUtils.getString(R.string.no_captcha_tip3), 8, 12, 0, new ResendCaptchaClick(this, phone));

    }

    @Override
    public void onCaptchaIncorrect() {

        // Change phone returns to the phone page and input again only clears the code; both
        // actions close the dialog.
        final WrongCaptchaDialog dialog = new WrongCaptchaDialog();
        dialog.setPhoneNum(fullPhoneNum);
        dialog.setOnChangePhoneCallback(v -> {
            back();
            dialog.dismiss();
        });

        dialog.setOnInputAgainCallback(v -> {
            binding.inputCaptcha.clearCaptcha();
            dialog.dismiss();
        });

        // Shown on the child fragment manager without a tag.
        dialog.show(getChildFragmentManager(), null);
    }
}
