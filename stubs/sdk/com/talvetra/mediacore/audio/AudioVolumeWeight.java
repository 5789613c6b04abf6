package com.talvetra.mediacore.audio;

/**
 * Stand-in for the in-house media core's AudioVolumeWeight (com.talvetra.mediacore.audio), which no
 * registry serves: one speaker of a volume report, its uid and its volume (0..1).
 */
public class AudioVolumeWeight {

    public long uid;
    public float volume;

    public AudioVolumeWeight() {
    }

    public AudioVolumeWeight(long uid, float volume) {
        this.uid = uid;
        this.volume = volume;
    }
}
