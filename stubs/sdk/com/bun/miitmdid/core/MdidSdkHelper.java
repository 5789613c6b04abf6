package com.bun.miitmdid.core;

import android.content.Context;

/**
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid), which no registry here serves. The device
 * identifier service it talks to is vendor code, so every device counts as unsupported: the
 * listener is told so at once, with no supplier, and the SDK's "device not supported" code is
 * returned.
 */
public final class MdidSdkHelper {

    /** The SDK's error code for a device without an identifier service. */
    static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    public static int InitSdk(Context context, boolean logEnabled, IIdentifierListener listener) {
        listener.OnSupport(false, null);
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }

    public static int InitSdk(Context context, boolean logEnabled,
                              com.bun.miitmdid.interfaces.IIdentifierListener listener) {
        listener.OnSupport(false, null);
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
