package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

/**
 * Read-only view shared by StatIndicators and its Builder.
 */
public interface IndicatorsOrBuilder {
  MessageLite getDefaultInstanceForType();

  boolean isInitialized();
}
