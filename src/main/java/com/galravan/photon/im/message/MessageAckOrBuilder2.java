package com.galravan.photon.im.message;

/**
 * Accessors shared by the message and its builder.
 */
public interface MessageAckOrBuilder2 {
    i.j.f.t_2 getDefaultInstanceForType();

    boolean isInitialized();
}
