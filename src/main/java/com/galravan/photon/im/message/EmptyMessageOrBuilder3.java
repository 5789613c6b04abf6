/*
 * Declares the two read-only calls shared by EmptyMessage3 and its Builder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface EmptyMessageOrBuilder3 {
  MessageLite getDefaultInstanceForType();

  boolean isInitialized();
}
