/*
 * Interface shared by message and builder: default instance and initialization check.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface ChatMessageOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
