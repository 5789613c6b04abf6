/*
 * Declares the default-instance and initialization queries that lite protobuf messages expose.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface MessageAckOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
