/*
 * Declares the default-instance and initialization accessors that SendResult and its Builder
 * implement.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface SendResultOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
