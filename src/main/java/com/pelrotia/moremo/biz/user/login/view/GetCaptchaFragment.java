/*
 * Phone-number entry page of the login flow, hosted by LoginActivity. A click on the get-code
 * button checks that the number has 11 characters and asks the activity to send a code; on success
 * the activity switches to the code page with that phone. A WX code posted on the "KEY_V_CODE" bus
 * starts WX login through a LoginHelper built on first use. loginType comes from the constructor
 * or from the restored arguments, and it decides whether the WX button and the protocol text are
 * shown.
 */
package com.pelrotia.moremo.biz.user.login.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvetra.moremo.base.mvp.BaseMVPFragment;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.login.LoginContract;
import com.pelrotia.moremo.biz.user.login.LoginHelper;
import com.pelrotia.moremo.biz.user.login.presenter.GetCaptchaPresenter;

import toast.ToastUtils;
import app.session.util.ScreenUtils;
import app.client.core.biz.user.login.view.FirstSpanClick;
import app.client.core.biz.user.login.view.SecondSpanClick;
import app.client.core.biz.user.login.view.WxLoginClicks;
import com.pelrotia.moremo.databinding.FragmentGetCaptchaBinding;
import app.util5.TextLinkBuilder;
import app.util3.ResourceUtils;
import app.wechat.WeChatManager;

public class GetCaptchaFragment extends BaseMVPFragment<ViewBinding, GetCaptchaPresenter> implements LoginContract.GetCaptchaView {


    private FragmentGetCaptchaBinding binding;
    /**
     * Set by a cast in init, so the page only works inside LoginActivity.
     */
    private LoginActivity mActivity;
    public final static int DEFAULT_STATE = 0;
    /**
     * Created when the first WX code arrives and reused after that.
     */
    private LoginHelper loginHelper;
    /**
     * 默认显示登录
     */
    private LoginHelper.Type loginType = LoginHelper.Type.LOGIN;


    /**
     * Used when the system recreates the page; loginType is then read back from the arguments in
     * onCreate.
     */
    public GetCaptchaFragment() {
    }

    /**
     * The type is also written to the arguments so that a recreated page gets it back.
     */
    public GetCaptchaFragment(LoginHelper.Type loginType) {
        this.loginType = loginType;
        Bundle arguments = new Bundle();
        arguments.putSerializable(LoginActivity.KEY_LOGIN_TYPE, loginType);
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
        return R.layout.fragment_get_captcha;
    }

    @Override
    public void init() {
        mActivity = (LoginActivity) getActivity();
    }

    @Override
    public void initListener() {
        binding.tvGetCaptcha.setOnClickListener(v -> {
            String phone = binding.etPhoneNumber.getText().toString();
            // Only the length is checked: 10 or 12 characters show the format toast, and any 11
            // characters are sent.
            if (phone.length() == 11) {

                if (getActivity() != null) {
                    ((LoginActivity) getActivity()).startSendCaptcha(binding.etPhoneNumber.getText().toString(), "", result -> {
                        mActivity.showVerifyFragment(phone);
                    });
                }

            } else {
                ToastUtils.show("手机号格式不正确");
            }
        });

        // The activity is the lifecycle owner here, so delivery follows the activity's lifecycle
        // rather than this page's.
        LiveEventBus.get("KEY_V_CODE", String.class).observe(mActivity, vCode -> {
            if (mActivity != null) {
                if (loginHelper == null) {
                    loginHelper = new LoginHelper(mActivity);
                }
                loginHelper.doLoginByWX(vCode);
            }
        });

        binding.tvWxLogin.setOnClickListener(WxLoginClicks.CLICK);

        binding.etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The check uses >= so that a paste jumping past 11 characters also hides the
                // keyboard.
                if (s.length() >= 11) {
                    ScreenUtils.hideInputMethod(getActivity());
                }
            }
        });
    }

    @Override
    public void initView() {
        parseProtocol();

        // Any other type keeps the visibility set in the layout.
        if (loginType == LoginHelper.Type.LOGIN) {
            binding.tvWxLogin.setVisibility(WeChatManager.getInstance().isWXInstall() ? View.VISIBLE : View.INVISIBLE);
            binding.tvProtocol.setVisibility(View.VISIBLE);
        } else if (loginType == LoginHelper.Type.WEIXIN_BIND_PHONE) {
            binding.tvWxLogin.setVisibility(View.INVISIBLE);//不显示微信登录
            binding.tvProtocol.setVisibility(View.INVISIBLE);//隐藏协议
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The binding is set first: the base's onViewCreated runs initView and initListener.
        binding = FragmentGetCaptchaBinding.bind(view);
        super.onViewCreated(view, savedInstanceState);
    }

    public void parseProtocol() {
        // Does nothing while the page is not attached to an activity.
        if (getActivity() == null) return;
        TextLinkBuilder spanBuilder = new TextLinkBuilder(binding.tvProtocol, ResourceUtils.getString(R.string.register_protocol));
        // Two index ranges of the protocol string get click handlers bound to this page, so any
        // change to that string resource also means checking these ranges.
        spanBuilder.addSpan(5, 11, 0, new FirstSpanClick(this));
        spanBuilder.addSpan(12, 18, 0, new SecondSpanClick(this));
        spanBuilder.build();
    }

}
