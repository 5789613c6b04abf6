package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

/**
 * Read-only view shared by Indicators and its Builder.
 */
public interface IndicatorsOrBuilder {
  MessageLite getDefaultInstanceForType();

  boolean isInitialized();
}
