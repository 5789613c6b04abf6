/*
 * Hosts the two-step phone login: a phone page and a code page swapped in one container. It also
 * runs the server-side captcha flow that controls sending a code. startSendCaptcha asks the server
 * for an SMS code, and error code 410005 starts the Geetest flow. In that flow the button click
 * fetches a challenge (geetestApi1), the server checks the dialog result (geetestApi2), and then
 * the send is retried with that challenge, which is shared across these steps through a field.
 * mFragment tracks the visible page, which drives back navigation and the toolbar. The login type
 * and the WX code come from the launching intent.
 */
package com.pelrotia.moremo.biz.user.login.view;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.user.login.LoginHelper;
import com.pelrotia.moremo.biz.user.login.bean.CaptchaResult;
import com.pelrotia.moremo.biz.user.login.bean.GeetestApi1Response;
import com.pelrotia.moremo.biz.user.login.repository.LoginRepository;

import app.base.mvp.loading.ApiObserver;
import app.client.core.biz.user.login.view.ResendCaptchaCallback;
import com.pelrotia.moremo.databinding.ActivityLoginBinding;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseMVPActivity {
    /**
     * Extra key under which the launching intent carries the WX code.
     */
    public static String KEY_WX_CODE = "KEY_WX_TOKEN";
    /**
     * Both fragments also use this as the argument key for the login type.
     */
    public static String KEY_LOGIN_TYPE = "KEY_LOGIN_TYPE";
    /**
     * Last challenge taken from Geetest registration or from a 410006 error body; geetestApi2 and
     * the retried send reuse it.
     */
    public String challenge;
    private ActivityLoginBinding binding;
    /**
     * Page currently shown; switchFragment hides it, and back() compares it against both pages.
     */
    private Fragment mFragment;
    private GetCaptchaFragment getCaptchaFragment;
    private VerifyCaptchaFragment verifyCaptchaFragment;
    private GT3GeetestUtils gt3GeetestUtils; // 极验验证
    /**
     * Rebuilt each time Geetest starts; geetestApi1 writes the api1 JSON into it.
     */
    private GT3ConfigBean gt3ConfigBean; // 配置bean
    private LoginHelper.Type loginType;
    private String wxCode;

    @Override
    public void beforeSetContent() {
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        // The binding is inflated before setContentView so that getContentView can return its
        // root.
        setContentView(getContentView());
    }

    public View getContentView() {
        return binding.getRoot();
    }

    public String getWxCode() {
        return wxCode;
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    public void initListener() {
        binding.toolBar.setOnLeftIconClickListener(v -> {
            back();
        });
    }

    @Override
    public void initView() {
        // If the extra is absent, loginType is null, so the toolbar shows the non-login title and
        // the fragments' type checks match neither case.
        loginType = (LoginHelper.Type) getIntent().getSerializableExtra(KEY_LOGIN_TYPE);
        wxCode = getIntent().getStringExtra(KEY_WX_CODE);
        getCaptchaFragment = new GetCaptchaFragment(loginType);
        verifyCaptchaFragment = new VerifyCaptchaFragment(loginType);
        // The code page is added first and recorded as current, so the switch below has a page to
        // hide and the code page already exists with its phone observer before any phone is
        // posted.
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fragment_box, verifyCaptchaFragment)
                .commit();
        mFragment = verifyCaptchaFragment;

        // 默认显示登录注册
        showGetCaptchaFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Geetest helper needs the activity and lives until onDestroy releases it.
        gt3GeetestUtils = new GT3GeetestUtils(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gt3GeetestUtils.destory();
    }

    private void back() {
        // Back on the phone page closes the activity; back on the code page returns to the phone
        // page.
        if (mFragment == getCaptchaFragment) {
            finish();
        } else if (mFragment == verifyCaptchaFragment) {
            showGetCaptchaFragment();
        }
    }

    public void showGetCaptchaFragment() {
        // The phone page hides the toolbar's back icon, but the system back button still reaches
        // back().
        binding.toolBar.setLeftIconVisible(View.INVISIBLE);
        binding.toolBar.setCenterTitle(loginType == LoginHelper.Type.LOGIN ? "注册登录" : "验证手机号");
        switchFragment(getCaptchaFragment);
    }

    public void showVerifyFragment(String phone) {
        binding.toolBar.setLeftIconVisible(View.VISIBLE);
        binding.toolBar.setCenterTitle("输入验证码");
        switchFragment(verifyCaptchaFragment);
        // The phone goes over the bus to the code page's observer, which formats it and keeps it
        // for the resend timer and the login request.
        LiveEventBus.get("login_phone_number", String.class).post(phone);
    }

    private void switchFragment(Fragment targetFragment) {
        // Skips re-showing the current page and skips any change once the activity is finishing.
        // commitAllowingStateLoss lets the switch commit even after state is saved, at the cost of
        // losing the switch on restore.
        if (mFragment != targetFragment && !isFinishing()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            //隐藏当前的fragment，未添加过的目标fragment先add到Activity中，已添加的直接show
            if (!targetFragment.isAdded()) {
                //提交事务
                transaction.hide(mFragment).add(R.id.fragment_box, targetFragment).commitAllowingStateLoss();
            } else {
                transaction.hide(mFragment).show(targetFragment).commitAllowingStateLoss();
            }
            mFragment = targetFragment;
        }
    }


    /**
     * 调用api1向极验申请一个challenge参数值
     */
    private void geetestApi1(String phone) {

        // Called from the Geetest button click; the register request runs on the io scheduler and
        // its result is handled on the main thread.
        Disposable geetestApi1Disposable = new LoginRepository()
                .geetestRegister()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<ApiResponseEntity<GeetestApi1Response>>(LoginActivity.this, true) {

                    @Override
                    public void onApiError(int errorType, int errorCode, String errorMsg, String otherErrMsg) {
                        // A 410006 error carries a JSON body in otherErrMsg. The SDK is restarted
                        // without api1 data, and the send is retried at once with data.tradeNo as
                        // the challenge, or with the previous challenge if data is null.
                        if (errorCode == 410006) {
                            try {
                                JSONObject jsonObject = new JSONObject(otherErrMsg);
                                gt3ConfigBean.setApi1Json(null);
                                gt3GeetestUtils.getGeetest();
                                if (!jsonObject.isNull("data")){
                                    challenge = jsonObject.getJSONObject("data").optString("tradeNo");
                                }
                                startSendCaptcha(phone,challenge,new ResendCaptchaCallback(this,phone));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else {
                            // Other errors go to the observer's standard handling.
                            handleError(errorType, errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponseEntity<GeetestApi1Response> response) {
                        // A null data field leaves the dialog unstarted and the challenge
                        // unchanged.
                        if (response.getData() != null) {
                            try {
                                // 得到challenge参数的值，之后请求验证码时一起发送
                                challenge = response.getData().getChallenge();
                                // Builds the api1 JSON, for example {success:1, challenge:...,
                                // gt:...}, and then getGeetest continues the flow with it.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("success", 1);
                                jsonObject.put("challenge", challenge);
                                jsonObject.put("gt", response.getData().getGt());
                                gt3ConfigBean.setApi1Json(jsonObject);
                                gt3GeetestUtils.getGeetest();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }


                });

        mCompositeDisposable.add(geetestApi1Disposable);
    }

    /**
     * 把api1返回的challenge参数值和验证结果传回服务端校验
     */
    private void geetestApi2(String result, String phone) {

        // Stays empty if the SDK result is not valid JSON; the validate request is still sent.
        String geetestValidate = ""; // geetest_validate
        try {
            JSONObject jsonObject = new JSONObject(result);
            geetestValidate = jsonObject.optString("geetest_validate");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Disposable geetestApi2Disposable = new LoginRepository()
                .geetestValidate(challenge, geetestValidate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<ApiResponseEntity<String>>(LoginActivity.this, true) {

                    @Override
                    public void onErrorMessage(String errorMsg) {
                        // An error closes the dialog without retrying the send.
                        gt3GeetestUtils.dismissGeetestDialog();
                    }

                    public void resendCaptcha() {
                        // Retries the SMS send with the challenge the server has just validated,
                        // then closes the dialog.
                        startSendCaptcha(phone,challenge,new ResendCaptchaCallback(this,phone));
                        gt3GeetestUtils.dismissGeetestDialog();
                    }

                    @Override
                    public void onSuccess(ApiResponseEntity<String> response) {
                        resendCaptcha();
                    }


                });

        mCompositeDisposable.add(geetestApi2Disposable);
    }

    /**
     * 触发极验验证并且发送验证码
     */
    private void startGeetestAndSendCaptcha(String phone) {
        // A fresh config is built on each start, so the listener callbacks capture this phone.
        gt3ConfigBean = new GT3ConfigBean();
        // 设置验证模式
        gt3ConfigBean.setPattern(1);
        // 设置点击灰色区域是否消失
        gt3ConfigBean.setCanceledOnTouchOutside(false);
        // Both timeouts are 10,000 ms.
        gt3ConfigBean.setTimeout(10000);
        gt3ConfigBean.setWebviewTimeout(10000);
        // 设置回调监听
        gt3ConfigBean.setListener(new GT3Listener() {

            @Override
            public void onReceiveCaptchaCode(int result) {
            }

            /**
             * 验证码加载完成
             */

            @Override
            public void onDialogReady(String duration) {
            }


            /**
             * 点击按钮后请求api1
             */
            @Override
            public void onButtonClick() {
                // The SDK's button click starts api1, and getGeetest is called once that response
                // arrives.
                geetestApi1(phone);
            }


            /**
             * 验证完成调用
             */
            @Override
            public void onDialogResult(String result) {
                // The dialog's result JSON goes to api2 for server validation.
                geetestApi2(result, phone);
            }


            /**
             * 验证码关闭
             */
            @Override
            public void onClosed(int num) {
            }

            /**
             * 验证失败
             */
            @Override
            public void onFailed(GT3ErrorBean errorBean) {
                // Failure closes the dialog; the helper is destroyed in onDestroy.
                gt3GeetestUtils.dismissGeetestDialog();
            }

            @Override
            public void onSuccess(String result) {
                gt3GeetestUtils.showSuccessDialog();
            }

            /**
             * 某阶段统计信息通知
             */
            @Override
            public void onStatistics(String result) {

            }


        });
        // init must receive the full config before startCustomFlow begins the flow.
        gt3GeetestUtils.init(gt3ConfigBean);
        gt3GeetestUtils.startCustomFlow();
    }

    public void startSendCaptcha(String phone,  String challenge, SendCaptchaCallback callback) {
        // Every send uses the LOGIN captcha type, whatever loginType is.
        Disposable disposable = new LoginRepository()
                .sendCaptcha(phone, LoginHelper.CaptchaType.LOGIN.getVal(),challenge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<ApiResponseEntity<CaptchaResult>>(LoginActivity.this, true) {
                    @Override
                    public void onApiError(int errorType, int errorCode, String errorMsg, String otherErrMsg) {
                        // A 410005 error sends nothing itself; it starts Geetest, which resends
                        // after validation.
                        if (errorCode == 410005) {
                            startGeetestAndSendCaptcha(phone);
                        }else {
                            handleError(errorType, errorCode, errorMsg);
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponseEntity<CaptchaResult> response) {
                        // The callback is optional, and a null callback means success is silent.
                        if (callback != null){
                            callback.onSendSuccess(response.getData());
                        }
                    }
                });

        mCompositeDisposable.add(disposable);
    }




    /**
     * Called only after a successful send, with the response data.
     */
    public interface SendCaptchaCallback {
        void onSendSuccess(CaptchaResult result);
    }




}
