/*
 * Writes debug log lines through MediaDebugLog, each prefixed with the caller's short class name
 * and method name, plus the line number in d and dd, read from a fresh exception's stack trace.
 * Output happens only when the HTTP configuration reports debug mode. Callers share one instance
 * through getInstance, and e also passes its text to an optional listener.
 */
package app.push.stats;

import android.annotation.TargetApi;
import android.os.Build;

import app.media.config.MediaDebugLog;
import app.net.client.HttpConfig;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class Logger {

    //-----Static Properties-----//
    public static final boolean debugEnabled = HttpConfig.getInstance().isDebug();
    public LogListener logListener;
    public Logger() {
    }

    /**
     * The shared instance is created when this holder class is first used.
     */
    public static class LoggerAccess {

        public static Logger INSTANCE = new Logger();

        public static Logger getInstance() {
            return INSTANCE;
        }
    }

    public static Logger getInstance() {
        return LoggerAccess.getInstance();
    }

    /**
     * For example app.push.stats.Logger gives Logger; a name with no dot, or whose only dot is
     * first, is returned unchanged.
     */
    public static String shortClassName(String className) {
        if (className.lastIndexOf(".") > 0) {
            return className.substring(className.lastIndexOf(".") + 1);
        }
        return className;
    }

    public void v(String tag, String logMessage) {
        if (debugEnabled) {
            // Index 0 is this method, so index 1 is its direct caller.
            StackTraceElement[] traces = new Exception().getStackTrace();
            if (traces.length > 1) {
                MediaDebugLog.v(tag, shortClassName(traces[1].getClassName()) + "->" + traces[1].getMethodName() + "->" + logMessage);
            }
        }
    }

    public void dd(String tag, String logMessage) {
        if (debugEnabled) {
            StackTraceElement[] traces = new Exception().getStackTrace();
            // Index 2 skips one more frame, so a helper that wraps dd reports its own caller's
            // location.
            if (traces.length > 2) {
                MediaDebugLog.d(tag, shortClassName(traces[2].getClassName()) + "->" + traces[2].getMethodName() + "->" + traces[2].getLineNumber() + "->" + logMessage);
            }
        }
    }

    public void e(String tag, String logMessage) {
        if (debugEnabled) {
            StackTraceElement[] traces = new Exception().getStackTrace();
            if (traces.length > 1) {
                String logInfo =  shortClassName(traces[1].getClassName()) + "->" + traces[1].getMethodName() + "->" + logMessage;
                MediaDebugLog.e(tag, logInfo);
                if (logListener != null) {
                    logListener.onLog(logInfo);
                }
            }
        }
    }

    public void setLogListener(LogListener logListener) {
        this.logListener = logListener;
    }

    public void d(String tag, String logMessage) {
        if (debugEnabled) {
            StackTraceElement[] traces = new Exception().getStackTrace();
            if (traces.length > 1) {
                MediaDebugLog.d(tag, shortClassName(traces[1].getClassName()) + "->" + traces[1].getMethodName() + "->" + traces[1].getLineNumber() + "->" + logMessage);
            }
        }
    }
}
