/*
 * Adapts UniAuthHelper to AbstractAuth. init sets up the SDK once. offerNumber requests an access
 * code and parses the JSON reply, and loginAuth returns the code that reply stored in token. token
 * is cleared at the start of every reply and set only on a successful one, so loginAuth and
 * getRequestBodyMap reflect the latest pre-login. Each outcome is posted through
 * HttpRequestManager along with the time elapsed since startTime.
 */
package cucc.auth;

import android.content.Context;
import android.text.TextUtils;

import auth.login.AbstractAuth;
import auth.login.AuthConfig;
import auth.login.AuthLog;
import auth.login.LoginResult;
import auth.login.OfferNumberCallback;
import auth.login.OfferNumberResult;
import auth.login.TokenCallback;
import app.net.http2.HttpRequestManager;
import com.unicom.xiaowo.login.UniAuthHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CuccAuthManager extends AbstractAuth {

    /**
     * Guards initSdk so only the first init sets up the SDK and sets appId.
     */
    public boolean initialized = false;
    public Context context;
    public String appId;
    /**
     * Access code from the latest successful reply: null before any reply and after a failed one,
     * and empty if a successful reply has no accessCode.
     */
    public String token;

    /**
     * 记录开始时间
     */
    public long startTime;

    @Override
    public int getISPType() {
        return 3;
    }

    @Override
    public int init(AuthConfig config) {
        super.init(config);

        initSdk(config.getContext(), config.getAppId(), config.getCuccAppId(), config.getCuccAppKey(), config.isLogOpen(), config.getTimeOut());

        return getISPType();

    }

    @Override
    public void loginAuth(TokenCallback callback) {
        super.loginAuth(callback);

        // The base class sees both overloads' calls; the token is then read without any network
        // request.
        loginAuth(callback, config.getTimeOut());
    }

    @Override
    public void loginAuth(TokenCallback callback, long timeout) {
        super.loginAuth(callback, timeout);

        LoginResult result = new LoginResult();
        // Reports success only when the latest pre-login has set token.
        result.token = token;
        result.success = !TextUtils.isEmpty(token);
        notifyToken(result);
    }

    @Override
    public void offerNumber(OfferNumberCallback callback) {
        super.offerNumber(callback);
        offerNumber(callback, config.getTimeOut());
    }

    @Override
    public void offerNumber(OfferNumberCallback callback, long timeout) {
        super.offerNumber(callback, timeout);
        // Start of the timing window that postResult reports.
        startTime = System.currentTimeMillis();
        // The timeout, narrowed to int, is the only bound handed to the SDK.
        UniAuthHelper.getInstance().getAccessCode((int) timeout, new com.unicom.xiaowo.login.ResultListener() {
            @Override
            public void onResult(String data) {
                AuthLog.info("CuccAuthManager", String.format("login:%s", data));
                // Clears the previous code, so only a successful reply can leave a token for
                // loginAuth.
                token = null;
                OfferNumberResult result = new OfferNumberResult();

                // Here postResult receives the empty reply itself, not the desc text.
                if (TextUtils.isEmpty(data)) {
                    result.success = false;
                    result.desc = "未知错误";
                    notifyOfferNumber(result);
                    postResult(1, false, data);
                    return;
                }

                try {
                    JSONObject json = new JSONObject(data);
                    // resultCode is read as text, so only "0" counts as success; a missing field
                    // gives an empty string and takes the failure branch.
                    String resultCode = json.optString("resultCode");
                    result.resultCode = resultCode;

                    if ("0".equals(resultCode)) {
                        // 取号成功
                        JSONObject dataJson = json.optJSONObject("resultData");

                        // A success code without resultData is reported as a failure and leaves
                        // token null.
                        if (dataJson == null) {
                            result.success = false;
                            result.desc = "获取失败";
                            notifyOfferNumber(result);
                            postResult(1, false, data);
                            return;
                        }

                        result.success = true;
                        // The reply's accessCode becomes token for loginAuth, and its mobile field
                        // fills securityPhone.
                        token = dataJson.optString("accessCode");
                        result.securityPhone = dataJson.optString("mobile");
                        notifyOfferNumber(result);
                        postResult(1, true, data);
                    } else {
                        // 取号失败
                        result.success = false;
                        // resultMsg becomes desc, while postResult receives the whole raw reply.
                        result.desc = json.optString("resultMsg");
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

    /**
     * Only the first call acts; it keeps the application context and passes appKey and appSecret
     * to the SDK.
     */
    public final void initSdk(Context applicationContext, String appId, String appKey, String appSecret, boolean debug, int timeout) {
        if (initialized) {
            return;
        }
        initialized = true;
        this.context = applicationContext.getApplicationContext();
        this.appId = appId;

        UniAuthHelper.getInstance().init(context, appKey, appSecret);

    }

    @Override
    public Map<String, String> getRequestBodyMap() {
        // token is null whenever the latest pre-login did not succeed.
        Map<String, String> params = new HashMap<String, String>();
        params.put("appid", this.appId);
        params.put("token", this.token);
        params.put("source", "10010");
        return params;
    }

    public final void postResult(int resultType, boolean isSuccess, String desc) {
        // Elapsed time counts from the last offerNumber call; every caller in this class passes
        // resultType 1.
        HttpRequestManager.getInstance().postResult(resultType, appId, "10010", isSuccess, desc, System.currentTimeMillis() - startTime);
    }


}
