/*
 * Gates a one-time boot report on a flag. setCanReadMacAddress acts only when the value changes,
 * and switching it to true calls tryReportCodeBoot. That call sends RifleApi.reportCodeBoot and
 * sets hasReportCodeBoot, so later calls skip it. getIMEI always returns the fixed default string.
 */
package com.mm.rifle;

import android.content.Context;

public class MacAddressHelper {
    public static final String DEFAULT_MAC_ADDRESS = "rifle_default_address";
    public static boolean canReadMacAddress;
    public static boolean hasReportCodeBoot;

    public static boolean canReadMacAddress() {
        return canReadMacAddress;
    }

    public static String getIMEI(Context context) {
        CrashLog.i("read default imei");
        return "rifle_default_address";
    }

    public static void setCanReadMacAddress(boolean canReadMacAddress2) {
        if (canReadMacAddress2 != canReadMacAddress) {
            canReadMacAddress = canReadMacAddress2;
            if (canReadMacAddress2) {
                tryReportCodeBoot();
            }
        }
    }

    public static void tryReportCodeBoot() {
        if (canReadMacAddress && !hasReportCodeBoot) {
            CrashLog.i("reportCodeBoot");
            RifleApi.reportCodeBoot();
            hasReportCodeBoot = true;
        }
    }
}
