/*
 * Requires a getDefaultInstanceForType accessor returning MessageLite and an isInitialized check.
 */
package com.galravan.photon.im.message;

public interface UserOrBuilder {
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
