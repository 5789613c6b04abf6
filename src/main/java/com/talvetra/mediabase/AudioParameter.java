/*
 * Holds an audio format of channel count, sampling rate and bits per sample, which can be copied
 * from and compared with another instance.
 */
package com.talvetra.mediabase;

public class AudioParameter {

    private int numChannels; //声道数
    private int samplingRate; //采样率
    private int sampleBits; //采样数位

    /**
     * A null source leaves every field unchanged.
     */
    public void copyOf(AudioParameter audioParameter) {
        if (audioParameter != null) {
            this.numChannels = audioParameter.numChannels;
            this.samplingRate = audioParameter.samplingRate;
            this.sampleBits = audioParameter.sampleBits;
        }
    }

    public AudioParameter() {
        reset();
    }

    public int getNumChannels() {
        return this.numChannels;
    }

    public int getSampleBits() {
        return this.sampleBits;
    }

    public int getSamplingRate() {
        return this.samplingRate;
    }

    /**
     * Equal only when all three fields match; null is never equal.
     */
    public boolean isEqual(AudioParameter audioParameter) {
        if (audioParameter == null) {
            return false;
        }

        return audioParameter.getNumChannels() == this.numChannels
                && audioParameter.getSamplingRate() == this.samplingRate
                && audioParameter.getSampleBits() == this.sampleBits;
    }

    /**
     * Channels and rate go to 0 while sample bits go to 16, so a fresh or reset object does not
     * equal one with all three fields set to zero.
     */
    public void reset() {
        numChannels = 0;
        samplingRate = 0;
        sampleBits = 16;
    }

    public void setNumChannels(int numChannels) {
        this.numChannels = numChannels;
    }

    public void setSampleBits(int sampleBits) {
        this.sampleBits = sampleBits;
    }

    public void setSamplingRate(int samplingRate) {
        this.samplingRate = samplingRate;
    }
}
