package com.galravan.photon.push.util;

/**
 * Settings of the push library shared by its helpers.
 */
public final class PushConfig {

    /** Set by the host for debug builds. */
    public static boolean debug;

    private PushConfig() {
    }
}
