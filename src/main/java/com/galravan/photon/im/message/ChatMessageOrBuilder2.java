package com.galravan.photon.im.message;

/**
 * Read-side view shared by RecallGroupMsg and its Builder.
 */
public interface ChatMessageOrBuilder2 {
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
