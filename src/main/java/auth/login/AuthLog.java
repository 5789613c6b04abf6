package auth.login;

import android.util.Log;

/**
 * Log of the carrier sign-in classes. Silent until an AuthConfig with the log switched on is
 * given to AbstractAuth.init.
 */
public class AuthLog {

    public static volatile boolean enabled;

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg == null ? "null" : msg);
        }
    }
}
