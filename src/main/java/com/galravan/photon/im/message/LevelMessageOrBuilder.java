/*
 * Declares the default-instance and initialization queries shared by DebugLogLevel and its
 * builder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface LevelMessageOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
