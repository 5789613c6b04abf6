package com.galravan.photon.im.message;

/**
 * Read-side view shared by ChatMessage3 and its Builder.
 */
public interface ChatMessageOrBuilder2 {
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
