/*
 * Exposes one static PushChannel, created at class load, to callers.
 */
package com.galravan.photon.push;

public final class ChannelHolder {

    private static PushChannel channel = new PushChannel((byte) 0);

    public static PushChannel getChannel() {
        return ChannelHolder.channel;
    }

}
