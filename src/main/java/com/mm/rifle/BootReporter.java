/*
 * Static switches for a one-time startup report: turning enabled on calls reportCodeBoot, which
 * calls ServerApi.reportStartup and then sets reported. Nothing here clears reported, so later
 * calls do nothing.
 */
package com.mm.rifle;

import android.content.Context;

public class BootReporter {
    public static boolean enabled;
    public static boolean reported;
    public static boolean canReadMacAddress;

    public static void setEnabled(boolean enable) {
        if (enable == enabled) {
            return;
        }
        enabled = enable;
        if (enabled) {
            reportCodeBoot();
        }
    }

    public static void reportCodeBoot() {
        if (enabled && !reported) {
            RifleLog2.info("reportCodeBoot");
            ServerApi.reportStartup();
            reported = true;
        }
    }

    public static boolean getEnabled() {
        return enabled;
    }

    /**
     * Ignores the context and always returns the same fixed string.
     */
    public static String readDefaultImei(Context context) {
        RifleLog2.info("read default imei");
        return "rifle_default_address";
    }
}
