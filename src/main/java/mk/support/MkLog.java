/*
 * Wraps android.util.Log so that debug, warning, error and info messages print only while the
 * static writeDebugLog switch is on, and each message gets the "mk---" prefix.
 */
package mk.support;

public class MkLog {

    /**
     * Off by default, so every level stays silent until writeDebugLogs(true) is called.
     */
    public static boolean writeDebugLog = false;

    //重置打开关闭Debug日志
    public static void writeDebugLogs(boolean isWriteDebugLogs) {
        writeDebugLog = isWriteDebugLogs;
    }

    public static boolean isWriteDebugLog(){
        return writeDebugLog;
    }

    /**
     * debug日志
     */
    public static void d(String tag, String msg) {
        if (writeDebugLog) {
            android.util.Log.d(tag, "mk---" + msg);
        }
    }

    public static void w(String tag, String msg) {
        if (writeDebugLog) {
            android.util.Log.w(tag, "mk---" + msg);
        }
    }

    /**
     * Errors are also suppressed while the flag is off, not only debug output.
     */
    public static void e(String tag, String msg) {
        if (writeDebugLog) {
            android.util.Log.e(tag, "mk---" + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (writeDebugLog) {
            android.util.Log.i(tag, "mk---" + msg);
        }
    }
}
