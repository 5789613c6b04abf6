/*
 * Declares the two read-only calls shared by DownloadConfig and its Builder.
 */
package com.galravan.photon.im.message;

import com.google.protobuf.MessageLite;

public interface DownloadConfigOrBuilder {
  MessageLite getDefaultInstanceForType();

  boolean isInitialized();
}
