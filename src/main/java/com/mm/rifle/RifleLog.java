/*
 * Tagged logging that can print to the console and also queue lines into
 * RifleConfig.crashReporter. Each level method drops a call whose tag or format is null or empty,
 * and applies String.format only when arguments are given. It then prints if console output is on,
 * and queues the line if the upload threshold is below that method's level.
 */
package com.mm.rifle;

import android.util.Log;

public class RifleLog {

    private static boolean sPrintConsole = false;

    /**
     * Upload threshold, compared with a strict less-than. At the default V (1) every D, I, W and E
     * line is queued; after setUploadLevel(W) (4), W lines stop being queued while E (5) lines
     * still are.
     */
    private static LogLevel sUploadLevel = LogLevel.V;

    public static void d(String TAG, String format, Object... args) {
        if (isNull(TAG, format)) {
            return;
        }

        // With no arguments the format text is used verbatim and String.format is not applied, so
        // a literal "%" stays as written.
        if (args != null && args.length != 0) {
            format = String.format(format, args);
        }

        if (sPrintConsole) {
            RifleLog2.debugTagged(TAG, format, new Object[0]);
        }

        if (sUploadLevel.getLevel() < LogLevel.D.getLevel()) {
            RifleConfig.crashReporter.add(LogLevel.D.name(), format);
        }
    }

    public static void e(String TAG, String format, Object... args) {
        if (isNull(TAG, format)) {
            return;
        }

        if (args != null && args.length != 0) {
            format = String.format(format, args);
        }

        if (sPrintConsole) {
            RifleLog2.errorTagged(TAG, format, new Object[0]);
        }

        if (sUploadLevel.getLevel() < LogLevel.E.getLevel()) {
            RifleConfig.crashReporter.add(LogLevel.E.name(), format);
        }
    }

    public static void i(String TAG, String format, Object... args) {
        if (isNull(TAG, format)) {
            return;
        }

        if (args != null && args.length != 0) {
            format = String.format(format, args);
        }

        if (sPrintConsole) {
            RifleLog2.infoTagged(TAG, format, new Object[0]);
        }

        if (sUploadLevel.getLevel() < LogLevel.I.getLevel()) {
            RifleConfig.crashReporter.add(LogLevel.I.name(), format);
        }
    }

    /**
     * True when the array itself is null or any element is null or the empty string;
     * whitespace-only strings pass.
     */
    private static boolean isNull(Object... objs) {
        if (objs == null) {
            return true;
        }

        for (Object o : objs) {
            if (o == null || "".equals(o)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否在控制台打印日志，默认false
     */
    public static void setPrintConsole(boolean isPrintConsole) {
        sPrintConsole = isPrintConsole;
    }

    public static void setUploadLevel(LogLevel level) {
        sUploadLevel = level;
    }

    public static void w(String TAG, String format, Object... args) {
        if (isNull(TAG, format)) {
            return;
        }

        if (args != null && args.length != 0) {
            format = String.format(format, args);
        }

        if (sPrintConsole) {
            RifleLog2.warnTagged(TAG, format);
        }

        if (sUploadLevel.getLevel() < LogLevel.W.getLevel()) {
            RifleConfig.crashReporter.add(LogLevel.W.name(), format);
        }
    }

    /**
     * Appends a newline and Log.getStackTraceString(e) to both the printed and the queued text.
     */
    public static void e(String TAG, String format, Throwable e, Object... args) {
        if (isNull(TAG, format)) {
            return;
        }

        if (args != null && args.length != 0) {
            format = String.format(format, args);
        }

        if (sPrintConsole) {
            RifleLog2.errorTagged(TAG, format + "\n" + Log.getStackTraceString(e), new Object[0]);
        }

        if (sUploadLevel.getLevel() < LogLevel.E.getLevel()) {
            RifleConfig.crashReporter.add(LogLevel.E.name(), format + "\n" + Log.getStackTraceString(e));
        }
    }

    /**
     * Levels are ordered by their numbers 1 to 5, and the upload checks compare these numbers, not
     * enum ordinals.
     */
    public enum LogLevel {
        V(1), D(2), I(3), W(4), E(5);

        public final int level;

        LogLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }
}
