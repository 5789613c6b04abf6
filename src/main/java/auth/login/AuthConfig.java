package auth.login;

import android.content.Context;

/**
 * What the carrier sign-in classes need: the app's id on the sign-in server, each carrier's
 * app id and key, the request timeout in milliseconds and the log switch.
 */
public class AuthConfig {

    public Context context;
    public String appId;
    public String cmccAppId;
    public String cmccAppKey;
    public String ctccAppId;
    public String ctccAppKey;
    public String cuccAppId;
    public String cuccAppKey;
    public int timeOut;
    public boolean logOpen;

    public AuthConfig(Context context, String appId, int timeOut, boolean logOpen) {
        this.context = context;
        this.appId = appId;
        this.timeOut = timeOut;
        this.logOpen = logOpen;
    }

    public AuthConfig setCmcc(String appId, String appKey) {
        this.cmccAppId = appId;
        this.cmccAppKey = appKey;
        return this;
    }

    public AuthConfig setCtcc(String appId, String appKey) {
        this.ctccAppId = appId;
        this.ctccAppKey = appKey;
        return this;
    }

    public AuthConfig setCucc(String appId, String appKey) {
        this.cuccAppId = appId;
        this.cuccAppKey = appKey;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public String getCmccAppId() {
        return cmccAppId;
    }

    public String getCmccAppKey() {
        return cmccAppKey;
    }

    public String getCtccAppId() {
        return ctccAppId;
    }

    public String getCtccAppKey() {
        return ctccAppKey;
    }

    public String getCuccAppId() {
        return cuccAppId;
    }

    public String getCuccAppKey() {
        return cuccAppKey;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public boolean isLogOpen() {
        return logOpen;
    }
}
