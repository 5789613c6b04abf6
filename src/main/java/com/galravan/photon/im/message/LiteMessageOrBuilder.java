/*
 * Declares two queries: a MessageLite default instance and an initialization flag.
 */
package com.galravan.photon.im.message;

public interface LiteMessageOrBuilder {

  com.google.protobuf.MessageLite
  getDefaultInstanceForType();

  boolean isInitialized();
}
