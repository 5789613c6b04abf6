/*
 * Declares the protobuf-lite default-instance and initialization accessors that RecallMsg and its
 * Builder implement.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface ChatMessageOrBuilder3 {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
