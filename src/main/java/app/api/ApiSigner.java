/*
 * Computes an MD5 request signature from fixed app credentials plus a timestamp, and checks
 * whether a host is the one accepted API host.
 */
package app.api;

import android.text.TextUtils;

import com.talvetra.moremo.util.SecurityUtils;

import app.net.security.SignConstants;

public class ApiSigner {
    public static String getAPISign(int timeStamp) {
        // Joins the key/value pairs with "+" in the order app key, secret, time; the timestamp is
        // the only varying input, so equal timestamps give equal signs.
        return SecurityUtils.getMD5(SignConstants.appKey + "=<APP_KEY>+"
                + SignConstants.secretKey + "=<APP_SECRET>+"
                + SignConstants.timeKey + "=" + timeStamp);
    }

    public static boolean isAuthenticityApiHost(String host) {
        if (TextUtils.isEmpty(host))
            return false;
        // Exact, case-sensitive comparison with no lowercasing; null or empty returns false.
        return TextUtils.equals("cv-api.corp.example", host);
    }
}
