/*
 * Declares the default-instance and initialization queries shared by CustomMsg and its builder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface ChatMessageOrBuilder6 {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
