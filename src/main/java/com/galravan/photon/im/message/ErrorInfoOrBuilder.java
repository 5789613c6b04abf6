/*
 * Read contract implemented by both ErrorInfo and its Builder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface ErrorInfoOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
