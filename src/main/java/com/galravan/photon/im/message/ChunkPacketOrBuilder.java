package com.galravan.photon.im.message;

/**
 * Read-side view shared by ChunkPacket and its Builder.
 */
public interface ChunkPacketOrBuilder {
    i.j.f.t_2 getDefaultInstanceForType();

    boolean isInitialized();
}
