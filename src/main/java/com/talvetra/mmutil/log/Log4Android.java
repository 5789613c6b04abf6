package com.talvetra.mmutil.log;

import com.galravan.mdlog.MDLog;

/**
 * Logger object of the util library; writes through MDLog under one tag.
 */
public class Log4Android {

    private static final String TAG = "Log4Android";
    private static final Log4Android INSTANCE = new Log4Android();

    public static Log4Android getInstance() {
        return INSTANCE;
    }

    public void i(String msg) {
        MDLog.i(TAG, msg);
    }

    public void w(String msg) {
        MDLog.w(TAG, msg);
    }

    public void e(Throwable t) {
        MDLog.printErrStackTrace(TAG, t);
    }
}
