package com.galravan.photon.im.message;

/**
 * Accessors shared by a user message and its builder.
 */
public interface UserOrBuilder {
    i.j.f.t_2 getDefaultInstanceForType();

    boolean isInitialized();
}
