/*
 * Builds the user agent from fixed SDK values plus the host app's version; PlayerConfig.init must
 * run first, since initConfig is dereferenced.
 */
package app.player;

import app.sdk.api.UserAgentProvider;

/**
 * UA头帮助类
 */
public final class UserAgentHelper {

    public static String buildUserAgent() {
        return UserAgentProvider.getUserAgent(
                "2.3.3_112602_ex_cv_xe",
                4223,
                PlayerConfig.initConfig.getUserVersionName(),
                PlayerConfig.initConfig.getUserVersionCode());
    }
}
