package com.talvetra.baseutil;

import com.galravan.mdlog.MDLog;

/**
 * Tagged debug logging of the media modules; pf marks a performance line.
 */
public class DebugLog {

    public static void d(String tag, String msg) {
        MDLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        MDLog.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        MDLog.e(tag, msg);
    }

    public static void pf(String tag, String msg) {
        MDLog.i(tag, "[pf] " + msg);
    }
}
