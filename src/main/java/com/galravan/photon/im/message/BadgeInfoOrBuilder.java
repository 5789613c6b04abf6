/*
 * Read contract implemented by both BadgeInfo and its Builder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface BadgeInfoOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
