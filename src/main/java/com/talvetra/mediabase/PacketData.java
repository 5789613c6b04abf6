package com.talvetra.mediabase;

/**
 * One block of audio samples handed through an AudioProcessor, with its presentation time.
 */
public class PacketData {
    public byte[] data;
    public long pts;

    public PacketData(byte[] data, long pts) {
        this.data = data;
        this.pts = pts;
    }
}
