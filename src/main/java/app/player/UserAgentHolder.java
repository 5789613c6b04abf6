package app.player;

import android.text.TextUtils;

/**
 * The one User-Agent the player's API calls and logs carry: the one the app set through
 * PlayerConfig.setUserAgent, else one built from the SDK and app versions once PlayerConfig.init
 * has run.
 */
public final class UserAgentHolder {

    private static volatile String builtUserAgent;

    private UserAgentHolder() {
    }

    public static String getUserAgent() {
        if (!TextUtils.isEmpty(PlayerConfig.userAgent)) {
            return PlayerConfig.userAgent;
        }
        if (builtUserAgent == null) {
            builtUserAgent = UserAgentHelper.buildUserAgent();
        }
        return builtUserAgent;
    }
}
