package com.mm.rifle;

/**
 * The name the collector's older classes log under; the messages go through RifleLog2, so they
 * follow the same crashEnabled switch and installed logger.
 */
public class CrashLog {

    public static void d(String message, Object... args) {
        RifleLog2.debug(message, args);
    }

    public static void i(String message, Object... args) {
        RifleLog2.info(message, args);
    }

    public static void e(String message, Object... args) {
        RifleLog2.error(message, args);
    }

    public static void printErrStackTrace(Throwable t) {
        RifleLog2.logThrowable(t);
    }
}
