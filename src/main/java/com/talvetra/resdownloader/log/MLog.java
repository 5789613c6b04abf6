package com.talvetra.resdownloader.log;

import com.galravan.mdlog.MDLog;

/**
 * Logging of the resource downloader, written through MDLog.
 */
public class MLog {

    public static void d(String tag, String msg) {
        MDLog.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        MDLog.e(tag, msg);
    }

    public static void printErrStackTrace(String tag, Throwable t) {
        MDLog.printErrStackTrace(tag, t);
    }
}
