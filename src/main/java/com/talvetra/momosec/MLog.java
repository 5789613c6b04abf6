/*
 * Logging facade whose log methods all have empty bodies. setDebuggable always stores false, so
 * isDebug always returns false.
 */
package com.talvetra.momosec;

public class MLog {
    private static String TAG = "mmcrypto";
    private static boolean DEBUG = false;

    public static boolean isDebug() {
        return DEBUG;
    }

    public static void d(String debugmssage) {
    }

    public static void e(String errormessage) {
    }

    public static void i(String infomessage) {
    }

    public static void printStackTrace(Throwable t) {

    }

    public static void setDebuggable(boolean debug) {
        DEBUG = false;
    }
}
