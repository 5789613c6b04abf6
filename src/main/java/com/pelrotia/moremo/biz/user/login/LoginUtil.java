/*
 * Login helpers: a doLoginByWX request that posts a LoginBean to the unauthenticated API, fetching
 * an IM token and signing in to chat, formatting and parsing +86 phone numbers, and turning the
 * agreement text into two clickable links. Each request runs on the io scheduler, delivers on the
 * main thread and is added to the caller's CompositeDisposable. Disposing that CompositeDisposable
 * drops pending results. A successful login stores uid and token in the account manager before the
 * user info refresh starts.
 */
package com.pelrotia.moremo.biz.user.login;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.R;
import com.pelrotia.moremo.biz.chat.entity.IMChatTokenEntity;
import com.pelrotia.moremo.biz.chat.helper.IMHelper;
import com.pelrotia.moremo.biz.mine.setting.SettingConfig;
import com.pelrotia.moremo.biz.user.login.bean.LoginResponse;
import com.pelrotia.moremo.biz.user.login.bean.LoginBean;
import com.pelrotia.moremo.statistics.StasticsUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import api.ApiService;
import user.api.UserApiClient;
import app.samecity.UserUtils;
import shared.app.core.biz.user.login.LoginSubscriber;
import shared.app.core.biz.user.login.UserInfoUpdateCallback;
import app.common.Callback2;
import app.api.HttpClientFactory;
import app.navigation.AppNavigator;
import app.util3.JsonUtil;
import app.util3.ResourceUtils;
import app.session.AppKit;
import shared.kit.base.net.observer.CallbackObserver;
import app.base.mvp.RequestHost;
import app.util3.StringUtils;
import toast.ToastUtils;

public class LoginUtil {
    public enum Type {
        LOGIN, WEIXIN_BIND_PHONE
    }

    //登录
    public static void doLoginByWX(BaseMVPActivity activity, String code,
                                   CompositeDisposable disposable) {
        LoginBean loginBean = new LoginBean();
        loginBean.setType(4);
        loginBean.setVcode(code);

        // Sends a request of type 4 carrying code as vcode. The LoginSubscriber also serves as the
        // failure listener for doLoginFinal.
        LoginSubscriber loginSubscriber = new LoginSubscriber(activity, disposable);
        doLoginFinal(loginBean, activity, disposable, loginSubscriber);
    }

    /**
     * Turns the bean into a map for the request. On success it logs the account in, refreshes user
     * info, uploads device data and tracks login_suc. On failure it either opens profile
     * completion or hands off to loginFailListener, which must be non-null at that point.
     */
    public static void doLoginFinal(LoginBean loginBean, BaseMVPActivity activity,
                                    CompositeDisposable disposable,
                                    LoginFailListener loginFailListener) {
        CallbackObserver<ApiResponseEntity<LoginResponse>> loginObserver = HttpClientFactory.getUnLoggedInHttpClient(ApiService.class)
                .doLogin(JsonUtil.convertObjectStrToMap(loginBean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<ApiResponseEntity<LoginResponse>>(activity, true) {
                    @Override
                    public void onSuccess(ApiResponseEntity<LoginResponse> result) {
                        // A null result or payload stops here after a toast, and the account is
                        // not logged in.
                        if (result == null || result.getData() == null) {
                            ToastUtils.show("数据异常");
                            return;
                        }
                        // Stores the credentials before updateUserInfo runs; the callback wraps
                        // this observer.
                        AppKit.getAccountManager().login(result.getData().getUid(),
                                result.getData().getUserToken());
                        UserUtils.updateUserInfo(disposable, new UserInfoUpdateCallback(this));

                        //uploadDeviceSec
                        StasticsUtils.uploadDeviceSec(StasticsUtils.SecSource.LOGIN);

                        StasticsUtils.track("login_suc", null);
                    }

                    @Override
                    public void onFailed(int code, int flag, String msg, String data) {
                        // this error code means the account still has to complete its user info
                        if (flag == 420000) {
                            // uid stays null if data is not JSON, has no "data" object, or holds a
                            // non-string uid, since each case throws inside the try. Navigation
                            // still happens with a null uid.
                            String uid = null;
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                uid = (String) jsonObject.optJSONObject("data").get("uid");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            AppNavigator.startCompleteUserInfoActivity(activity, uid);
                        } else {
                            loginFailListener.onFail(code, flag, msg, data);
                        }
                    }
                });
        // Registering the observer lets the caller cancel the request by disposing the container.
        disposable.add(loginObserver);
    }

    public interface LoginFailListener {
        void onFail(int code, int flag, String msg, String data);
    }

    /**
     * Example: "12345678901" becomes "+8612345678901"; then a space at 3, "-" at 7 and "-" at 12
     * give "+86 123-4567-8901", 17 characters.
     */
    public static String formatFullPhoneNum(String pNum) {
        StringBuilder stringBuilder = new StringBuilder("+86" + pNum);
        stringBuilder.insert(3, " ").insert(7, "-").insert(12, "-");
        return stringBuilder.toString();
    }

    public static String parseFullPhoneNum(String pNum) {
        // Only strings exactly as long as the 17-character template count as formatted. Example:
        // "+86 123-4567-8901" becomes "123-4567-8901" and then "12345678901". Null, empty or other
        // lengths are returned unchanged.
        if (!StringUtils.isEmpty(pNum) && pNum.length() == "+86 100-0000-0000".length()) {
            return pNum.substring(4, "+86 100-0000-0000".length()).replace("-", "");
        } else {
            return pNum;
        }
    }


    public static void getIMToken(RequestHost lifecycleOwner,
                                  CompositeDisposable disposable,
                                  Callback2.ResultCallback<IMChatTokenEntity> callback) {

        // Asks for a token for the account manager's current user id, so a login should have
        // happened first.
        CallbackObserver<ApiResponseEntity<IMChatTokenEntity>> imTokenObserver = new UserApiClient().getIMToken(AppKit.getAccountManager().getCurrentUserId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CallbackObserver<ApiResponseEntity<IMChatTokenEntity>>(lifecycleOwner, true) {
                    @Override
                    public void onSuccess(ApiResponseEntity<IMChatTokenEntity> data) {
                        if (data == null || data.getData() == null) {
                            ToastUtils.show(ResourceUtils.getString(R.string.text_common_error1));
                            return;
                        }
                        // Stores the IM credentials, then signs in through IMHelper. callback is
                        // called only when that sign-in returns true and callback is non-null; a
                        // false result shows the error toast.
                        AppKit.getAccountManager().loginIM(data.getData().getUid(), data.getData().getToken(), null, true);
                        boolean loginResult = IMHelper.of().loginIM();
                        if (loginResult) {
                            if (callback != null) {
                                callback.onCall(data.getData());
                            }
                        } else {
                            ToastUtils.show(ResourceUtils.getString(R.string.text_common_error1));
                        }

                    }
                });

        disposable.add(imTokenObserver);

    }


    /**
     * A null activity returns without touching textView; textView itself must be non-null.
     */
    public static void parseProtocol(Activity activity, TextView textView) {

        if (activity == null) {
            return;
        }

        // The links use fixed character offsets 5–11 and 12–18, so the resource text must be at
        // least 18 characters long, with the link words at those positions in every translation.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(activity.getResources().getString(R.string.register_protocol));

        // ClickableSpan only receives taps when the TextView has LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(@NonNull View widget) {
                VdsAgent.onClick(this, widget);
                AppNavigator.startWebActivity(activity, SettingConfig.userAgreementUrl, "用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the default underline is skipped and only the colour is
                // applied.
                ds.setColor(ResourceUtils.getColor(R.color.text_clickable));
                // A background colour of 0 removes any fill behind the link text.
                ds.bgColor = 0;
            }
        }, 5, 11, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        // Second link, over characters 12 up to 18, with the same styling.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(@NonNull View widget) {
                VdsAgent.onClick(this, widget);
                AppNavigator.startWebActivity(activity, SettingConfig.privacyPolicyUrl, "隐私协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResourceUtils.getColor(R.color.text_clickable));
                ds.bgColor = 0;
            }
        }, 12, 18, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        // A transparent highlight keeps the tapped link range from flashing a selection colour.
        textView.setHighlightColor(ResourceUtils.getColor(R.color.transparent));
        textView.setText(spannableString);
    }

    public enum CaptchaType {
        /**
         * Each constant carries a lower-case string, readable through the public field or through
         * getVal.
         */
        LOGIN("login"), LOGOFF("logoff");

        public String val;

        CaptchaType(String val) {
            this.val = val;
        }

        public String getVal() {
            return val;
        }
    }

}
