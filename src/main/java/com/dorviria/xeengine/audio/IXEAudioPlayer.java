/*
 * Declares a player that creates audio sources from asset files and then drives them. createAudio
 * returns the IXEAudioSource handle that every other method here takes as its first argument, for
 * playback control, gain, pitch, distance, velocity and state queries. No implementation appears
 * here, so behaviour on a null handle is left to implementers.
 */
package com.dorviria.xeengine.audio;

public interface IXEAudioPlayer {

    public IXEAudioSource createAudio(String assetfile,boolean loop,float gain);

    void playAudio(IXEAudioSource source);

    void pauseAudio(IXEAudioSource source);

    void rewindAudio(IXEAudioSource source);

    void seek(IXEAudioSource source,float time);

    void stopAudio(IXEAudioSource source);

    void resumeAudio(IXEAudioSource source);

    void setAudioLoop(IXEAudioSource source,float loop);

    void setAudioGain(IXEAudioSource source,float gain);

    void setAudioPitch(IXEAudioSource source,float pitch);

    float getAudioPitch(IXEAudioSource source);

    void setAudioMinDistance(IXEAudioSource source,float distance);

    void setAudioAttenuation(IXEAudioSource source,float attenuation);

    float getCurrentTime(IXEAudioSource source);

    /**
     * Velocity comes back as a float array, while setAudioVelocity takes its three components as
     * separate arguments.
     */
    float[] getAudioVelocity(IXEAudioSource source);

    void setAudioVelocity(IXEAudioSource source,float x,float y,float z);

    boolean isAudioStoped(IXEAudioSource source);

    boolean isAudioLooped(IXEAudioSource source);

}
