/*
 * Thin wrapper over android.util.Log in which every level stays silent until enableDebug is
 * called. The exceptions are logException and the methods that forward to it, which always log a
 * stack trace. The debug, info, error and warn paths skip String.format when no arguments are
 * passed. The short names i, d, e, info, debug and error only forward to the matching method.
 */
package com.galravan.photon.im.util;

import android.util.Log;

public final class Logger {
    /**
     * Starts false and can only be switched on. No method here turns it off again.
     */
    private static boolean debugEnabled;

    public static void enableDebug() {
        debugEnabled = true;
    }

    public static void logException(String tag, Exception e) {
        // Logs the full stack trace at error level whatever debugEnabled holds.
        Log.e(tag, Log.getStackTraceString(e));
    }

    public static void logVerbose(String tag, String message, Object... args) {
        if (debugEnabled) {
            Log.v(tag, String.format(message, args));
        }
    }

    public static void logDebug(String tag, String message, Object... args) {
        if (debugEnabled) {
            // With no arguments the message is logged as written, so a '%' in it is not read as a
            // format specifier.
            if (args.length == 0) {
                Log.d(tag, message);
            } else {
                Log.d(tag, String.format(message, args));
            }
        }
    }

    public static void logInfo(String tag, String message, Object... args) {
        if (debugEnabled) {
            if (args.length == 0) {
                Log.i(tag, message);
            } else {
                Log.i(tag, String.format(message, args));
            }
        }
    }

    public static void logError(String tag, String message, Object... args) {
        if (debugEnabled) {
            if (args.length == 0) {
                Log.e(tag, message);
            } else {
                Log.e(tag, String.format(message, args));
            }
        }
    }

    public static void i(String tag, String message) {
        logInfo(tag, message);
    }

    public static void d(String tag, String message) {
        logDebug(tag, message);
    }

    public static void e(String tag, Exception e) {
        logException(tag, e);
    }

    public static void info(String tag, String message, Object... args) {
        logInfo(tag, message, args);
    }

    public static void debug(String tag, String message, Object... args) {
        logDebug(tag, message, args);
    }

    public static void warn(String tag, String message, Object... args) {
        if (debugEnabled) {
            Log.w(tag, args.length == 0 ? message : String.format(message, args));
        }
    }

    public static void error(String tag, String message, Object... args) {
        logError(tag, message, args);
    }

    public static void error(String tag, Exception e) {
        logException(tag, e);
    }
}
