/*
 * Declares the read-only accessors shared by JoinRoom and its Builder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface RoomSessionOrBuilder {
  MessageLite getDefaultInstanceForType();

  boolean isInitialized();
}
