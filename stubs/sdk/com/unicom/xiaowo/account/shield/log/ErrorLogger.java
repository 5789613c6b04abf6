package com.unicom.xiaowo.account.shield.log;

import android.util.Log;

/**
 * Stand-in for the China Unicom one-key login SDK's error log (com.unicom.xiaowo.account.shield), which no
 * registry here serves: writes to logcat.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void logError(String message) {
        Log.e("UnicomAccountShield", String.valueOf(message));
    }
}
