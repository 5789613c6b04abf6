/*
 * Declares the default-instance accessor and isInitialized check that MessageAck and its builder
 * implement.
 */
package com.galravan.photon.im.message;

public interface MessageAckOrBuilder2 {
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
