/*
 * Read-side view implemented by both EmptyMessage2 and its Builder.
 */
package com.galravan.photon.im.message;

public interface EmptyMessageOrBuilder2 {
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
