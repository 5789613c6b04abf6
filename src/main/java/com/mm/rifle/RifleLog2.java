/*
 * Routes the SDK's log messages either to a pluggable ICrashLog or, when none is set, to
 * android.util.Log, and prints nothing while RifleConfig.crashEnabled is false. The untagged
 * helpers use the tag Rifle. The tagged ones call String.format only when arguments are passed, so
 * a message containing % with no arguments is printed as it is.
 */
package com.mm.rifle;

import android.util.Log;

public class RifleLog2 {
    private static final String DEFAULT_TAG = "Rifle";

    /**
     * When set, every level and every throwable goes to this sink instead of Logcat. It is a plain
     * static field, read without locking.
     */
    public static ICrashLog crashLog;

    public static void logThrowableTagged(String tag, Throwable t) {
        if (!RifleConfig.crashEnabled) {
            return;
        }
        if (crashLog != null) {
            crashLog.printError(tag, t);
        } else {
            // With no sink, the full stack trace is logged at error level.
            Log.e(tag, Log.getStackTraceString(t));
        }
    }

    public static void debugTagged(String tag, String message, Object... args) {
        if (!RifleConfig.crashEnabled) {
            return;
        }
        if (args != null && args.length != 0) {
            // Example: info("==> %s : %b", "dir", true) prints "==> dir : true". If the
            // placeholders do not match the arguments, String.format throws to the caller.
            message = String.format(message, args);
        }
        if (crashLog != null) {
            crashLog.d(tag, message);
        } else {
            Log.d(tag, message);
        }
    }

    public static void infoTagged(String tag, String message, Object... args) {
        if (!RifleConfig.crashEnabled) {
            return;
        }
        if (args != null && args.length != 0) {
            message = String.format(message, args);
        }
        if (crashLog != null) {
            crashLog.i(tag, message);
        } else {
            Log.i(tag, message);
        }
    }

    public static void warnTagged(String tag, String message, Object... args) {
        if (!RifleConfig.crashEnabled) {
            return;
        }
        if (args != null && args.length != 0) {
            message = String.format(message, args);
        }
        if (crashLog != null) {
            crashLog.w(tag, message);
        } else {
            Log.w(tag, message);
        }
    }

    public static void errorTagged(String tag, String message, Object... args) {
        if (!RifleConfig.crashEnabled) {
            return;
        }
        if (args != null && args.length != 0) {
            message = String.format(message, args);
        }
        if (crashLog != null) {
            crashLog.e(tag, message);
        } else {
            Log.e(tag, message);
        }
    }

    public static void debug(String message, Object... args) {
        debugTagged(DEFAULT_TAG, message, args);
    }

    public static void info(String message, Object... args) {
        infoTagged(DEFAULT_TAG, message, args);
    }

    public static void error(String message, Object... args) {
        errorTagged(DEFAULT_TAG, message, args);
    }

    public static void logThrowable(Throwable t) {
        logThrowableTagged(DEFAULT_TAG, t);
    }
}
