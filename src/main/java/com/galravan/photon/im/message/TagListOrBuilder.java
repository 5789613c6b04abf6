/*
 * Declares the two read-only calls shared by TagList and its Builder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface TagListOrBuilder {
  MessageLite getDefaultInstanceForType();

  boolean isInitialized();
}
