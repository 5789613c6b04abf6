/*
 * Read-only view that exposes a message's default instance and its initialization check.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface FileInfoOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
