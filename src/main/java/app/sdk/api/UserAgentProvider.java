package app.sdk.api;

import android.os.Build;

/**
 * Builds the User-Agent the player SDK sends with its API calls: the SDK's version, the host
 * app's version and the device.
 */
public final class UserAgentProvider {

    private UserAgentProvider() {
    }

    public static String getUserAgent(String sdkVersionName, int sdkVersionCode, String appVersionName, int appVersionCode) {
        return "CosmosPlayer/" + sdkVersionName + " (" + sdkVersionCode + ")"
                + " App/" + appVersionName + " (" + appVersionCode + ")"
                + " Android/" + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")"
                + " " + Build.MANUFACTURER + "/" + Build.MODEL;
    }
}
