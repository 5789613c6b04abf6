/*
 * Declares the default-instance and initialization queries shared by DebugLogClear and its
 * builder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface EmptyMessageOrBuilder4 {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
