package auth.login;

import com.galravan.mdlog.MDLog;

/**
 * Log of the one-tap phone-number login (carrier SDKs and their token requests), under one tag.
 */
public class AuthLog {

    public static final String TAG = "AuthLogin";

    public static void info(String where, String message) {
        MDLog.i(TAG, where + " " + message);
    }
}
