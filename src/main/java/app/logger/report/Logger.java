package app.logger.report;

import com.galravan.mdlog.MDLog;

/**
 * Trace of the log reporter itself.
 */
public class Logger {

    public static final String TAG = "LogReport";

    public static void log(String msg) {
        MDLog.i(TAG, msg);
    }
}
