/*
 * Declares the default-instance accessor and isInitialized check that QuitRoom and its builder
 * implement.
 */
package com.galravan.photon.im.message;

public interface RoomEnterOrBuilder {
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
