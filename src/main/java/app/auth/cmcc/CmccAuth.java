/*
 * Wraps the AuthnHelper SDK as the AbstractAuth whose getISPType is 1. init stores the config in
 * the superclass and then sets up the helper once; loginAuth and offerNumber set the helper
 * timeout, stamp requestStartTime and start an SDK call whose listener turns the JSON reply into a
 * LoginResult or OfferNumberResult, passes it to onLoginResult or onOfferResult and posts a timing
 * report. A successful login also keeps the token, which getRequestBodyMap later sends with the
 * app id.
 */
package app.auth.cmcc;

import android.content.Context;
import android.text.TextUtils;

import com.cmic.sso.sdk.auth.AuthnHelper;
import com.cmic.sso.sdk.auth.TokenListener;

import auth.login.AbstractAuth;
import auth.login.AuthConfig;
import auth.login.AuthLog;
import auth.login.LoginResult;
import auth.login.OfferNumberCallback;
import auth.login.OfferNumberResult;
import auth.login.TokenCallback;
import app.net.http2.HttpRequestManager;

import java.util.HashMap;

import org.json.JSONObject;

public class CmccAuth extends AbstractAuth {

    public AuthnHelper authHelper;
    public boolean initialized;
    public Context context;
    public String appId;
    public String cmccAppId;
    public String cmccAppKey;
    /**
     * Set only by a successful login reply; until then getRequestBodyMap puts null under "token".
     */
    public String token;

    /**
     * Written on the calling thread when a request starts and read by reportResult inside the
     * listener callback, hence volatile; elapsed time counts from the latest request.
     */
    public volatile long requestStartTime;

    @Override
    public HashMap<String, String> getRequestBodyMap() {
        final HashMap<String, String> requestParams = new HashMap<>();
        requestParams.put("token", token);
        requestParams.put("appid", appId);
        requestParams.put("source", "10086");
        return requestParams;
    }

    @Override
    public int getISPType() {
        return 1;
    }

    @Override
    public int init(AuthConfig config) {
        // Has to run before initAuth, which reads the inherited config field for the timeout.
        super.init(config);
        initAuth(config.getContext(),config.getAppId(), config.getCmccAppId(), config.getCmccAppKey());
        return getISPType();
    }

    public final void initAuth(Context context,String appId, String cmccId, String cmccKey) {
        // Only the context and the operator id and key are required; a null appId is stored as is.
        if (context == null
                || cmccId == null
                || cmccKey == null)
            throw new IllegalStateException("check context or appId or appkey,may be null");
        // Once initialized, later calls keep the first context, ids and key and leave the timeout
        // as it was.
        if (initialized) {
            return;
        }
        // The application context is kept instead of the one passed, so this object does not hold
        // a shorter-lived context.
        this.context = context.getApplicationContext();
        initialized = true;
        this.appId = appId;
        this.cmccAppId = cmccId;
        this.cmccAppKey = cmccKey;
        this.authHelper = AuthnHelper.getInstance(this.context);
        authHelper.setOverTime(config.getTimeOut());
    }

    @Override
    public void loginAuth(TokenCallback callback) {
        super.loginAuth(callback);
        // Delegates with the configured timeout; the two-argument overload calls its own super
        // method too, so the superclass sees both calls.
        loginAuth(callback,config.getTimeOut());
    }

    @Override
    public void loginAuth(TokenCallback callback, long totalTimeWhenTry) {
        super.loginAuth(callback,totalTimeWhenTry);
        authHelper.setOverTime(totalTimeWhenTry);
        this.requestStartTime = System.currentTimeMillis();
        // The reply arrives through loginListener; the timeout just set replaces the one applied
        // in initAuth.
        authHelper.loginAuth(this.cmccAppId, this.cmccAppKey, loginListener);
    }


    public TokenListener loginListener = new TokenListener() {

        @Override
        public void onGetTokenComplete(JSONObject response) {
            AuthLog.info("CmccAuthManager", String.format("onGetTokenComplete:%s", response == null ? "null" : response.toString()));
            LoginResult result = new LoginResult();
            if (response != null) {
                // resultCode is copied into the result whatever it is; only "103000" counts as
                // success.
                String resultCode = (result.resultCode=response.optString("resultCode"));
                if ("103000".equals(resultCode)) {
                   result.success = true;
                    // The token goes both into the result and onto this object, where
                    // getRequestBodyMap reads it.
                    result.token =(token=response.optString("token"));
                   onLoginResult(result);
                    // Stage 2 marks login reports; offer-number reports use stage 1.
                    reportResult(2,true,response.toString());
                } else {
                    result.success = false;
                    result.desc = response.optString("authTypeDes");
                   onLoginResult(result);
                    reportResult(2,false,response.toString());
                }
            } else {
                result.success = false;
                result.desc = "jsonobject is null";
               onLoginResult(result);
                reportResult(2,false,result.desc);
            }
        }
    };

    public final void reportResult(int stage, boolean success, String log) {
        HttpRequestManager.getInstance().postResult(stage, appId, "10086", success, log, System.currentTimeMillis() - requestStartTime);
    }

    @Override
    public void offerNumber(OfferNumberCallback callback) {
        super.offerNumber(callback);
       offerNumber(callback,config.getTimeOut());
    }

    @Override
    public void offerNumber(OfferNumberCallback callback, long timeout) {
        super.offerNumber(callback,timeout);
        authHelper.setOverTime(timeout);
        this.requestStartTime = System.currentTimeMillis();
        this.authHelper.getPhoneInfo(this.cmccAppId, this.cmccAppKey, this.offerNumberListener);
    }

    public TokenListener offerNumberListener = new TokenListener() {
        @Override
        public void onGetTokenComplete(JSONObject jObj) {
            String jString = jObj == null ? "null" : jObj.toString();
            AuthLog.info("CmccAuthManager", String.format("offerNumber:%s", jString));

            OfferNumberResult result = new OfferNumberResult();

            if (jObj != null) {
                String resultCode = (result.resultCode=jObj.optString("resultCode"));
                if ("103000".equals(resultCode)) {
                   result.success = true;
                    result.securityPhone = jObj.optString("securityphone");
                   onOfferResult(result);
                    reportResult(1,true,jObj.toString());
                } else {
                   result.success = false;
                   result.desc = jObj.optString("resultDesc");
                    // optString returns an empty string for an absent key, so desc is used when
                    // resultDesc is missing or empty.
                    if (TextUtils.isEmpty(result.desc)) {
                        result.desc = jObj.optString("desc");
                    }
                    onOfferResult(result);
                    reportResult(1,false,jObj.toString());
                }
            } else {
               result.success = false;
               result.desc = "jObj is null";
               onOfferResult(result);
                reportResult(1,false,result.desc);
            }
        }
    };

    public JSONObject getNetWorkType(){
       // Relies on init having run; before that authHelper and context are null and this call
       // throws a NullPointerException.
       return authHelper.getNetworkType(context);
    }

}
