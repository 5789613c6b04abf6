/*
 * Process-wide static holder for the application context, the app key, the user id and a
 * User-Agent string that is built lazily. init stores the application context of whatever it is
 * given, and getAppContext and getContext both read that one field, so init or setContext must run
 * before any reader needs a context. getUserAgent builds its string on first use and returns the
 * cached copy after that.
 */
package com.galravan.photon.im.util;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class ContextHolder {
    private static ContentResolver contentResolver;
    private static String userId;
    public static Context appContext;
    private static String appVersion;
    private static String userAgent;
    private static String appKey;

    public static Context getAppContext() {
        return appContext;
    }

    public static void init(Context context) {
        // Storing getApplicationContext rather than the caller's context keeps an Activity passed
        // in here from being held by this static field.
        appContext = context.getApplicationContext();
    }

    public static void setContext(Context context) {
        init(context);
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * The key PhotonIMClient.init was given; the server knows the app by it, so it is also the
     * app id sent with HTTP requests.
     */
    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getAppId() {
        return appKey;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    public static String getUserAgent() {
        // The string is rebuilt only while the cache is null or empty, so later locale or device
        // changes never show up. The bracketed part reads "(label; Android <release>; Gapps 0 or
        // 1; en_US; 1; suffix)". A locale without a country gives "en_;".
        if (TextUtils.isEmpty(userAgent)) {
            StringBuffer user_agent = new StringBuffer();
            user_agent.append("ExampleMessenger/0.0.2");
            user_agent.append(" Android/2");
            user_agent.append(" (");
            user_agent.append(DeviceInfo.getDeviceLabel() + ";");
            user_agent.append(" ");
            user_agent.append("Android " + Build.VERSION.RELEASE + ";");
            user_agent.append(" ");
            user_agent.append("Gapps " + (isGappsAvailable() ? 1 : 0) + ";");
            user_agent.append(" ");
            user_agent.append(Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry() + ";");
            user_agent.append(" 1; ");
            user_agent.append(DeviceInfo.getUserAgentSuffix());
            user_agent.append(")");
            try {
                // The text is encoded with the platform default charset and decoded as UTF-8. Any
                // failure keeps the unconverted string.
                userAgent = new String(user_agent.toString().getBytes(), "UTF-8");
            } catch (Exception e) {
                userAgent = user_agent.toString();
            }
        }
        return userAgent;
    }

    private static boolean isGappsAvailable() {
        try {
            // The flag is 1 only if this class can be loaded. Any Throwable, such as a missing
            // class or a linkage error, counts as absent.
            Class.forName("com.google.android.maps.MapActivity");
            return true;
        } catch (Throwable th) {
            return false;
        }
    }
}
