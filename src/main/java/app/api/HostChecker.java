/*
 * Classifies request paths and hosts so callers can decide which requests skip security handling
 * and which get common parameters. All checks are exact string comparisons against fixed values or
 * configured hosts.
 */
package app.api;

import android.text.TextUtils;

public class HostChecker {


    /**
     * Exact, case-sensitive match, so a query string or trailing slash makes it false.
     */
    public static boolean isNoSecPath(String url) {
        return TextUtils.equals("/login/sms/send", url)
                || TextUtils.equals("/user/register", url)
                || TextUtils.equals("/login/doLogin", url)
                || TextUtils.equals("/im/token", url)
                || TextUtils.equals("/share/verify", url)
                || TextUtils.equals("/moopen", url)
                || TextUtils.equals("/security/immortal/register", url)
                || TextUtils.equals("/security/immortal/validate", url)
                || TextUtils.equals("/mts/upload_event", url)
                || TextUtils.equals("/login/register/nickname", url)
                || TextUtils.equals("/dot/make", url);
    }

    /**
     * The host is lowercased before it is compared, so "IMG.CDN.EXAMPLE" matches; null or empty
     * returns false.
     */
    public static boolean isNoSecHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return TextUtils.equals(url.toLowerCase(), "app.cdn.example")
                || TextUtils.equals(url.toLowerCase(), "api.corp.example")
                || TextUtils.equals(url.toLowerCase(), "test-g.cdn.example")
                || TextUtils.equals(url.toLowerCase(), "g.cdn.example")
                || TextUtils.equals(url.toLowerCase(), "test-s.corp.example")
                || TextUtils.equals(url.toLowerCase(), "img.cdn.example")
                || TextUtils.equals(url.toLowerCase(), "s.corp.example");
    }


    public static boolean isCommonParamHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Only the host argument is lowercased; ApiUrls.apiHost is compared as it is.
        return isGiftApiHost(url) || TextUtils.equals(url.toLowerCase(),
                ApiUrls.apiHost)
                || TextUtils.equals(url.toLowerCase(), "dev-api.app.example");
    }

    public static boolean isGiftApiHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // platformHost is "localhost" when moremo.api.baseUrl is set, so only that name counts as
        // the gift host then.
        return TextUtils.equals(ApiUrls.platformHost, host.toLowerCase());
    }
}
