/*
 * Lets ImTraceConfig and its builder be queried alike for defaults and initialization.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface ReportSettingsOrBuilder {
    MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
