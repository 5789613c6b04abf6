package internal.tools.logging;

import android.util.Log;

/** Error log of the engine's Java side. */
public final class LogUtils {

    public static final String TAG = "XEngine";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
