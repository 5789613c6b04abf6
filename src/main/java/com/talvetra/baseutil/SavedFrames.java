package com.talvetra.baseutil;

/**
 * One block of PCM audio with its time stamp and channel count.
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
