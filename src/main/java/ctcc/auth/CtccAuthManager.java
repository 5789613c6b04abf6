/*
 * Adapts the CtAuth SDK to the AbstractAuth contract. init sets up the SDK once. offerNumber runs
 * a pre-login and parses its JSON reply into an OfferNumberResult. loginAuth then hands out
 * whatever codes that reply left in the accessCode and authCode fields. Both codes are cleared at
 * the start of every reply, so loginAuth succeeds only after a successful pre-login; each
 * pre-login outcome is also posted through HttpRequestManager with the time elapsed since
 * startTime.
 */
package ctcc.auth;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.api.CtAuth;
import cn.com.chinatelecom.account.api.CtSetting;
import cn.com.chinatelecom.account.api.ResultListener;
import cn.com.chinatelecom.account.api.TraceLogger;

import auth.login.AbstractAuth;
import auth.login.AuthConfig;
import auth.login.AuthLog;
import auth.login.LoginResult;
import auth.login.OfferNumberCallback;
import auth.login.OfferNumberResult;
import auth.login.TokenCallback;
import app.net.http2.HttpRequestManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CtccAuthManager extends AbstractAuth {

    /**
     * Set on the first initSdk call, so any later init leaves the SDK setup and appId as they
     * were.
     */
    public boolean initialized = false;
    public Context context;
    public String appId;
    /**
     * accessCode and authCode hold the codes from the latest successful pre-login; both are read
     * by loginAuth and getRequestBodyMap, and both are null before any reply and after a failed
     * one.
     */
    public String accessCode;
    public String authCode;

    /**
     * 记录开始时间
     */
    public long startTime;

    @Override
    public int getISPType() {
        return 2;
    }

    @Override
    public int init(AuthConfig config) {
        super.init(config);
        // initSdk ignores every call after the first, so a second init with a different config
        // does not set up the SDK again.
        initSdk(config.getContext(), config.getAppId(), config.getCtccAppId(), config.getCtccAppKey(), config.isLogOpen());

        return getISPType();
    }

    @Override
    public void offerNumber(OfferNumberCallback callback) {
        super.offerNumber(callback);

        // Both overloads call their super versions, so the base class sees this call and then the
        // timed overload's call as well.
        offerNumber(callback, config.getTimeOut());
    }

    @Override
    public void offerNumber(OfferNumberCallback callback, long timeout) {
        super.offerNumber(callback, timeout);

        // The one timeout, narrowed to int, bounds the connect phase, the read phase and the whole
        // request.
        CtSetting setting = new CtSetting();
        setting.setConnTimeout((int) timeout);
        setting.setReadTimeout((int) timeout);
        setting.setTotalTimeout((int) timeout);
        // Recorded before the request so postResult can report how long the pre-login took.
        startTime = System.currentTimeMillis();
        CtAuth.getInstance().requestPreLogin(setting, new ResultListener() {
            @Override
            public void onResult(String data) {
                AuthLog.info("CtccAuthManager", String.format("login:%s", data));
                // Codes from an earlier pre-login are dropped before parsing, so every non-success
                // path below leaves loginAuth reporting failure.
                accessCode = null;
                authCode = null;
                OfferNumberResult result = new OfferNumberResult();

                // For an empty or null reply, postResult receives the fixed desc text rather than
                // the raw data.
                if (TextUtils.isEmpty(data)) {
                    result.success = false;
                    result.desc = "未知错误";
                    notifyOfferNumber(result);
                    postResult(1, false, result.desc);
                    return;
                }

                try {
                    JSONObject json = new JSONObject(data);

                    // optInt returns 0 when result is missing or not numeric, so such a reply goes
                    // down the success branch and then depends on the data check.
                    int resultCode = json.optInt("result");
                    result.resultCode = String.valueOf(resultCode);

                    if (resultCode == 0) {
                        // 取号成功
                        JSONObject dataJson = json.optJSONObject("data");

                        // A success code without a data object is still reported as a failure, and
                        // both codes stay null.
                        if (dataJson == null) {
                            result.success = false;
                            result.desc = "获取失败";
                            notifyOfferNumber(result);
                            postResult(1, false, data);
                            return;
                        }

                        result.success = true;
                        // optString gives an empty string for an absent key; loginAuth treats an
                        // empty authCode as no token.
                        accessCode = dataJson.optString("accessCode");
                        authCode = dataJson.optString("gwAuth");
                        result.securityPhone = dataJson.optString("number");
                        notifyOfferNumber(result);
                        postResult(1, true, data);
                    } else {
                        // 取号失败
                        result.success = false;
                        // The reply's msg becomes desc, while postResult receives the whole raw
                        // reply.
                        result.desc = json.optString("msg");
                        notifyOfferNumber(result);
                        postResult(1, false, data);
                    }
                } catch (JSONException je) {
                    // Only the JSONObject constructor can throw here, so resultCode is never set
                    // on this path.
                    result.success = false;
                    result.desc = "json格式错误";
                    notifyOfferNumber(result);
                    postResult(1, false, data);
                }
            }
        });
    }

    @Override
    public void loginAuth(TokenCallback callback) {
        super.loginAuth(callback);

        loginAuth(callback, config.getTimeOut());
    }

    @Override
    public void loginAuth(TokenCallback callback, long timeout) {
        super.loginAuth(callback, timeout);

        // No network call happens here: the token is whatever the latest pre-login stored, and
        // success is reported only when it has set one.
        LoginResult result = new LoginResult();
        result.token = authCode;
        result.success = !TextUtils.isEmpty(authCode);
        result.accessCode = accessCode;
        notifyToken(result);
    }

    /**
     * The flag is set before any SDK call, so this body runs at most once per instance.
     */
    public final void initSdk(Context applicationContext, String appId, String appKey, String appSecret, boolean debug) {
        if (initialized) {
            return;
        }
        initialized = true;
        // Only the application context is kept, never the context that was passed in.
        this.context = applicationContext.getApplicationContext();
        this.appId = appId;

        // With debug on, every SDK trace level is forwarded to AuthLog.info under this class's
        // tag; otherwise the SDK gets a null logger.
        if (debug) {
            CtAuth.getInstance().init(context, appKey, appSecret, new TraceLogger() {
                @Override
                public void debug(String tag, String msg) {
                    AuthLog.info("CtccAuthManager", String.format("%s:%s", tag, msg));
                }

                @Override
                public void info(String tag, String msg) {
                    AuthLog.info("CtccAuthManager", String.format("%s:%s", tag, msg));
                }

                @Override
                public void warn(String tag, String msg, Throwable e) {
                    AuthLog.info("CtccAuthManager", String.format("%s:%s,%s", tag, msg, e.fillInStackTrace()));
                }
            });

        } else {
            CtAuth.getInstance().init(context, appKey, appSecret, null);
        }

    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        // The body reflects the latest pre-login; after a failed one both code values are null.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appid", this.appId);
        params.put("access_code", this.accessCode);
        params.put("auth_code", this.authCode);
        params.put("source", "10000");
        return params;
    }

    /**
     * Elapsed time is measured from startTime, which only offerNumber sets; every caller in this
     * class passes resultType 1.
     */
    public final void postResult(int resultType, boolean isSuccess, String desc) {
        HttpRequestManager.getInstance().postResult(resultType, appId, "10000", isSuccess, desc, System.currentTimeMillis() - startTime);
    }


    public String getNetWorkType() {
        return CtAuth.getInstance().getOperatorType();
    }

}
