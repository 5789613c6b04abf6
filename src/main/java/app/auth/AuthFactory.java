/*
 * Picks an operator-specific AbstractAuth for the current SIM or network. createAuthImpl first
 * asks CmccAuth's network query for an operator type, then CtccAuthManager's, and last falls back
 * to the SIM operator code from TelephonyManager; each network probe runs only when its own app id
 * and key are both non-empty. The create methods return a fresh instance that has not been
 * initialized when the matching id and key are set, and null otherwise, so a probe can still yield
 * null when the detected operator has no credentials.
 */
package app.auth;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.auth.cmcc.CmccAuth;
import ctcc.auth.CtccAuthManager;
import cucc.auth.CuccAuthManager;
import auth.login.AbstractAuth;
import auth.login.AuthConfig;
import auth.login.AuthLog;

import org.json.JSONObject;

public class AuthFactory {

   public static AbstractAuth createCmccAuth(AuthConfig config) {

       if (!TextUtils.isEmpty(config.getCmccAppId()) && !TextUtils.isEmpty(config.getCmccAppKey())) {
           AuthLog.info("AuthFactory","移动");
           return new CmccAuth();
       }
       return null;
   }

   public static AbstractAuth createCtccAuth(AuthConfig config) {
      if (!TextUtils.isEmpty(config.getCtccAppId()) && !TextUtils.isEmpty(config.getCtccAppKey())) {
          AuthLog.info("AuthFactory","电信");
          return new CtccAuthManager();
      }
      return null;
   }

   public static AbstractAuth createCuccAuth(AuthConfig config) {
      if (!TextUtils.isEmpty(config.getCuccAppId()) && !TextUtils.isEmpty(config.getCuccAppKey())) {
          AuthLog.info("AuthFactory","联通");
          return new CuccAuthManager();
      }
      return null;
   }


    /**
     * Order matters because a null from one probe moves on to the next: if detectCmccAuth sees
     * type "3" but the Ctcc id is empty, createCtccAuth returns null and detectCtccAuth runs next.
     */
    public static AbstractAuth createAuthImpl(AuthConfig config) {
        AbstractAuth ret;
        if ((ret = detectCmccAuth(config)) != null) {
            return ret;
        }
        if ((ret = detectCtccAuth(config)) != null) {
            return ret;
        }
        //use sim
        return detectBySimOperator(config);
    }

    /**
     * Only the type "1" branch returns this probing instance, which init has already set up; types
     * "3" and "2" hand off to fresh objects without init, and any other value, a null JSON or
     * missing Cmcc credentials give null.
     */
    public static AbstractAuth detectCmccAuth(AuthConfig config) {
        if (!TextUtils.isEmpty(config.getCmccAppId()) && !TextUtils.isEmpty(config.getCmccAppKey())) {
            CmccAuth manager = new CmccAuth();
            manager.init(config);
            JSONObject jsonObject = manager.getNetWorkType();
            if (jsonObject != null) {
                String type = jsonObject.optString("operatortype");
                if ("1".equals(type)) {
                    return manager;
                } else if ("3".equals(type)) {
                    return createCtccAuth(config);
                } else if ("2".equals(type)) {
                    return createCuccAuth(config);
                }
            }
        }
        return null;
    }

    public static AbstractAuth detectCtccAuth(AuthConfig config) {
        if (!TextUtils.isEmpty(config.getCtccAppId()) && !TextUtils.isEmpty(config.getCtccAppKey())) {
            CtccAuthManager manager = new CtccAuthManager();
            manager.init(config);
            // Here the answer is a plain string code rather than JSON; anything other than "CM",
            // "CT" or "CU", null included, leads to null.
            String type = manager.getNetWorkType();
            if ("CM".equals(type)) {
                return createCmccAuth(config);
            } else if ("CT".equals(type)) {
                return manager;
            } else if ("CU".equals(type)) {
                return createCuccAuth(config);
            }
        }
        return null;
    }

    public static AbstractAuth detectBySimOperator(AuthConfig config) {
        TelephonyManager telephonyManager = (TelephonyManager) config.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager == null){
            return null;
        }
        // Most codes match by prefix, but 46007 and 46008 need an exact match; an empty or unknown
        // code falls through to null.
        String operator = telephonyManager.getSimOperator();
        if(operator == null){
            return null;
        } else if (operator.startsWith("46000") || operator.startsWith("46002") || operator.equals("46007")||operator.equals("46008")) {
            // China Mobile
            return createCmccAuth(config);
        } else if (operator.startsWith("46001") || operator.startsWith("46006")||operator.startsWith("46009")) {
            // China Unicom
            return createCuccAuth(config);
        } else if (operator.startsWith("46003") || operator.startsWith("46011")||operator.startsWith("46005")) {
            // China Telecom
            return createCtccAuth(config);
        }
        return null;
    }

}
