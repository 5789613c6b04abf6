package com.galravan.photon.im.message;

/**
 * Accessors shared by the room enter message and its builder.
 */
public interface RoomEnterOrBuilder {
    i.j.f.t_2 getDefaultInstanceForType();

    boolean isInitialized();
}
