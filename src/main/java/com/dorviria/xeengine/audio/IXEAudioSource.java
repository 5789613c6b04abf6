/*
 * Declares one controllable audio source: transport calls (play, pause, rewind, seek, stop,
 * resume), looping, gain, pitch, distance falloff, transform and velocity, plus queries for
 * current time, id and playback state.
 */
package com.dorviria.xeengine.audio;

public interface IXEAudioSource{
    /**
     * Each state carries a fixed integer code, from 0 for INITIAL up to 3 for STOPPED, which
     * getValue returns.
     */
    enum XAudioSourceState{
        INITIAL(0),PLAYING(1),PAUSED(2),STOPPED(3);
        private int value;
        XAudioSourceState(int v){
            this.value = v;
        }
        public int getValue() {
            return value;
        }
    }
    void play();
    void pause();
    void rewind();
    void seek(float sec);
    void stop();
    void resume();

    void setLooped(boolean looped);
    boolean isLooped();
    boolean isFinished();
    boolean isSourceFinished();
    void setGain(float gain);
    float getGain();
    float getPitch();
    void setPitch(float pitch);
    void setMinDistance(float min);
    void setAttenuation(float atte);
    float getCurrentTime();
    void setTransform(float[][] mats);
    XAudioSourceState getState();
    long getId();
    float[] GetVelocity();
    void SetVelocity(float x,float y,float z);
    boolean isStoped();
}
