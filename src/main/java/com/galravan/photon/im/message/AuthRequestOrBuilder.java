/*
 * Read contract implemented by both AuthRequest and its Builder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface AuthRequestOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
