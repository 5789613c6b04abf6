package com.pelrotia.moremo.biz.user.login;

import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.user.login.bean.LoginBean;
import com.pelrotia.moremo.biz.user.login.bean.LoginResponse;

import api.ApiService;
import app.api.HttpClientFactory;
import app.base.mvp.loading.ApiObserver;
import app.navigation.AppNavigator;
import app.util3.JsonUtil;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;

/**
 * Login for the old captcha and guide screens: /login/doLogin with the screen's LoginBean, then
 * LoginManager's account, user-info and IM chain, then home. A phone with no account (420000) goes to
 * the registration screen; another refused login goes to the caller's callback (or, without one, to the
 * default error handling).
 */
public class LoginHelper {

    public enum Type {
        LOGIN, WEIXIN_BIND_PHONE
    }

    public enum CaptchaType {
        LOGIN(LoginManager.CaptchaType.LOGIN.getValue());

        private final String val;

        CaptchaType(String val) {
            this.val = val;
        }

        public String getVal() {
            return val;
        }
    }

    public interface Callback {
        void onFailed(int errorType, int errorCode, String errorMsg, String responseData);
    }

    private final BaseMVPActivity activity;
    private final LoginManager loginManager;

    public LoginHelper(BaseMVPActivity activity) {
        this.activity = activity;
        this.loginManager = new LoginManager(activity.getLifecycle(), null);
    }

    /** Type 4: the code WeChat hands back after its sign-in. */
    public void doLoginByWX(String vCode) {
        LoginBean loginBean = new LoginBean();
        loginBean.setType(4);
        loginBean.setVcode(vCode);
        doLogin(loginBean, null);
    }

    public void doLogin(LoginBean loginBean, Callback callback) {
        activity.mCompositeDisposable.add(HttpClientFactory.getUnLoggedInHttpClient(ApiService.class)
                .doLogin(JsonUtil.convertObjectStrToMap(loginBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<ApiResponseEntity<LoginResponse>>(activity, true) {
                    @Override
                    public void onApiError(int errorType, int errorCode, String errorMsg, String responseData) {
                        if (errorCode == 420000) {
                            // No account for this phone yet: the registration screen, as LoginUtil does.
                            JSONObject data = null;
                            try {
                                data = new JSONObject(responseData).optJSONObject("data");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AppNavigator.startCompleteUserInfoActivity(activity, data == null ? null : data.optString("uid"));
                        } else if (callback != null) {
                            callback.onFailed(errorType, errorCode, errorMsg, responseData);
                        } else {
                            super.onApiError(errorType, errorCode, errorMsg, responseData);
                        }
                    }

                    @Override
                    public void onSuccess(ApiResponseEntity<LoginResponse> response) {
                        loginManager.goHome(response.getData(), () -> {
                            AppNavigator.startHomeActivity(activity, null, true);
                            return Unit.INSTANCE;
                        });
                    }
                }));
    }
}
