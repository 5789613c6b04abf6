package com.galravan.photon.push;

import com.galravan.photon.push.notification.MoNotify;

/**
 * Where a notification came from, and whether a click on it is dropped. Messages arrive here only over the SDK's own
 * connection (no vendor channel is open), so that is every message's source.
 */
public final class PushDispatcher {

    /** The SDK's own connection to the push server. */
    public static final int SOURCE_PHOTON = 0;

    private PushDispatcher() {
    }

    public static int getSource(MoNotify notify) {
        return SOURCE_PHOTON;
    }

    /** A click that carries no readable message can't be acted on. */
    public static boolean isIgnored(MoNotify notify) {
        return notify == null;
    }
}
