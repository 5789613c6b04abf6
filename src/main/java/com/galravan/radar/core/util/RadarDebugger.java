/*
 * Logging gate for Radar: every method returns at once unless printDebugLog is on. When it is on,
 * output goes to the pluggable sLogImpl if one is set. Otherwise messages go to android.util.Log
 * under the "Radar" tag, and throwables from the printStackTraces methods go to the standard
 * stack-trace printout.
 */
package com.galravan.radar.core.util;

import android.util.Log;

import com.galravan.radar.core.ILog;

public class RadarDebugger {

    private final static String LogTag = "Radar";
    private static boolean printDebugLog = false;
    /**
     * Public and settable from anywhere; while it is null, the platform fallbacks are used.
     */
    public static ILog sLogImpl;

    public static boolean isPrintDebugLog() {
        return printDebugLog;
    }

    public static void setPrintDebugLog(boolean printDebugLog) {
        RadarDebugger.printDebugLog = printDebugLog;
    }

    public static void d(String log, Object... args) {
        if (!printDebugLog) {
            return;
        }
        // The message is formatted only when arguments are given, so text with a literal % and no
        // args is logged unchanged. A bad format string with args makes String.format throw.
        if (args != null && args.length != 0) {
            log = String.format(log, args);
        }

        if (sLogImpl != null) {
            sLogImpl.d(LogTag, log);
        } else {
            Log.d(LogTag, log);
        }

    }

    public static void e(String log, Object... args) {
        if (!printDebugLog) {
            return;
        }
        if (args != null && args.length != 0) {
            log = String.format(log, args);
        }

        if (sLogImpl != null) {
            sLogImpl.e(LogTag, log);
        } else {
            Log.e(LogTag, log);
        }

    }

    public static void w(String log, Object... args) {
        if (!printDebugLog) {
            return;
        }
        if (args != null && args.length != 0) {
            log = String.format(log, args);
        }

        if (sLogImpl != null) {
            sLogImpl.w(LogTag, log);
        } else {
            Log.w(LogTag, log);
        }

    }

    public static void e(Throwable e) {
        if (!printDebugLog) {
            return;
        }

        if (sLogImpl != null) {
            sLogImpl.printError(LogTag, e);
        } else {
            Log.e(LogTag, "Radar-Error", e);
        }

    }

    /**
     * Same as printStackTraces(Throwable), which skips a null throwable; e(Throwable) has no null
     * check.
     */
    public static void printErrStackTrace(Throwable e) {
        printStackTraces(e);
    }

    public static void printStackTraces(Throwable e) {

        if (!printDebugLog || e == null) {
            return;
        }
        if (sLogImpl != null) {
            sLogImpl.printError(LogTag, e);
        } else {
            e.printStackTrace();
        }

    }

    public static void printStackTraces(StackTraceElement[] stackTraceElements) {
        if (!printDebugLog || stackTraceElements == null) {
            return;
        }
        // Wraps the raw frames in a new message-less Throwable, so they can be printed through the
        // same printError or printStackTrace path.
        Throwable throwable = new Throwable();
        throwable.setStackTrace(stackTraceElements);
        if (sLogImpl != null) {
            sLogImpl.printError(LogTag, throwable);
        } else {
            throwable.printStackTrace();
        }

    }

}
