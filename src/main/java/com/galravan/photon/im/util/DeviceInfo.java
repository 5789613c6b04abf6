package com.galravan.photon.im.util;

import android.os.Build;

/**
 * The device facts the IM client puts into its user agent and its stat and trace reports.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** Manufacturer and model, as the user agent shows the device. */
    public static String getDeviceLabel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The closing item of the user agent: the device's build id. */
    public static String getUserAgentSuffix() {
        return Build.ID;
    }
}
