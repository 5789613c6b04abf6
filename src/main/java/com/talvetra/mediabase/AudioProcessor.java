/*
 * Base for audio frame processors: setAudioInfo stores the sample format in public fields for
 * subclasses, prepare and reset return true unless overridden, and subclasses must implement frame
 * processing and release.
 */
package com.talvetra.mediabase;

public abstract class AudioProcessor {

    public int mSampleBits;
    public int mSampleChannels;
    public int mSampleRate;

    public void setAudioInfo(int sampleRate, int sampleBits, int sampleChannels) {
        this.mSampleRate = sampleRate;
        this.mSampleBits = sampleBits;
        this.mSampleChannels = sampleChannels;
    }

    public boolean prepare() {
        return true;
    }

    public abstract PacketData processAudioFrame(PacketData inData, int outNeedSize, long srcPts);

    public abstract void release();

    public boolean reset() {
        return true;
    }
}
