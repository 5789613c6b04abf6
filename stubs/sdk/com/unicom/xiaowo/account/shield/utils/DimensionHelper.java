package com.unicom.xiaowo.account.shield.utils;

import android.content.res.Resources;

/**
 * Stand-in for the China Unicom one-key login SDK's dimension helper (com.unicom.xiaowo.account.shield), which no
 * registry here serves: dp to pixels on this device's screen.
 */
public final class DimensionHelper {

    private DimensionHelper() {
    }

    public static int toPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
