package com.talvetra.baseutil;

/**
 * Stand-in for the in-house media base's SavedFrames (com.talvetra.baseutil), which no registry
 * serves: one block of PCM audio with its time stamp and channel count.
 */
public class SavedFrames {

    private final byte[] frameBytesData;
    private final long timeStamp;
    private final int channels;

    public SavedFrames(byte[] frameBytesData, long timeStamp, int channels) {
        this.frameBytesData = frameBytesData;
        this.timeStamp = timeStamp;
        this.channels = channels;
    }

    public byte[] getFrameBytesData() {
        return frameBytesData;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getChannels() {
        return channels;
    }
}
