package com.galravan.photon.im.message;

/**
 * Accessors shared by the heartbeat message and its builder.
 */
public interface HeartbeatOrBuilder {
    i.j.f.t_2 getDefaultInstanceForType();

    boolean isInitialized();
}
