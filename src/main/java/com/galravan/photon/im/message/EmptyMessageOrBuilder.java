package com.galravan.photon.im.message;

/**
 * Accessors shared by the empty message and its builder.
 */
public interface EmptyMessageOrBuilder {
    i.j.f.t_2 getDefaultInstanceForType();

    boolean isInitialized();
}
