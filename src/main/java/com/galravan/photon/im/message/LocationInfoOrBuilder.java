/*
 * Declares the read-only accessors shared by LocationBody and its Builder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface LocationInfoOrBuilder {
  MessageLite getDefaultInstanceForType();

  boolean isInitialized();
}
