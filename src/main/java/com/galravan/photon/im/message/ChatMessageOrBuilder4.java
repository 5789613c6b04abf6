/*
 * Lets a message and its builder expose a default instance and an initialization check.
 */
package com.galravan.photon.im.message;

public interface ChatMessageOrBuilder4 {
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
