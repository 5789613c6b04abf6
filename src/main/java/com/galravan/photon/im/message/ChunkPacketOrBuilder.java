/*
 * Read-side view that both ChunkPacket and its Builder implement.
 */
package com.galravan.photon.im.message;

public interface ChunkPacketOrBuilder {
    com.google.protobuf.MessageLite getDefaultInstanceForType();

    boolean isInitialized();
}
