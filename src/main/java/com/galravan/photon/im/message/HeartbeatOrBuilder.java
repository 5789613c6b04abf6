/*
 * Declares the default-instance accessor and isInitialized check that PeriodicStrategy and its
 * builder implement.
 */
package com.galravan.photon.im.message;

public interface HeartbeatOrBuilder {
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
