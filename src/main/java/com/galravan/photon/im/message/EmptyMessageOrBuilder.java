/*
 * Declares the default-instance accessor and isInitialized check that EmptyMessage and its builder
 * implement.
 */
package com.galravan.photon.im.message;

public interface EmptyMessageOrBuilder {
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
