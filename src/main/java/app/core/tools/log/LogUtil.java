package app.core.tools.log;

import android.util.Log;

/**
 * Logger of the device and security helpers.
 */
public class LogUtil {
    public static final String TAG = "LogUtil";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void printStackTrace(Throwable t) {
        Log.w(TAG, Log.getStackTraceString(t));
    }

    public static void printStackTrace(String tag, Throwable t) {
        Log.w(tag, Log.getStackTraceString(t));
    }
}
