/*
 * Declares the default-instance and initialization queries shared by DebugLogPrint and its
 * builder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface SwitchMessageOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
