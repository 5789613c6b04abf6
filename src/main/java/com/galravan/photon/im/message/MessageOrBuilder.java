/*
 * Declares two queries that SingleMessage and its Builder both implement.
 */
package com.galravan.photon.im.message;

public interface MessageOrBuilder {

  com.google.protobuf.MessageLite
  getDefaultInstanceForType();

  boolean isInitialized();
}
