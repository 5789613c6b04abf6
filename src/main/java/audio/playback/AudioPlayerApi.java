/*
 * Audio playback controls: a surround-music track, a main music track, and extra players keyed by
 * an int playID, plus volume, pitch and effect settings. The playID methods start, pause, seek,
 * tune, adjust and stop one player at a time, while stopAllAudioPlay and setAllAudioPlayVolume act
 * on all of them. Events go to the PlayManagerListener, AudioFrameCallback,
 * WiredHeadsetStatusListener and SurroundMusicStatusListener set near the end.
 */
package audio.playback;

import android.os.Bundle;

import media.pipeline.listener.AudioFrameCallback;
import media.pipeline.listener.SurroundMusicStatusListener;
import media.pipeline.listener.WiredHeadsetStatusListener;

public interface AudioPlayerApi {

    /**
     * Nested listener taking an int event code and a Bundle of extras; no method in this interface
     * accepts or returns it.
     */
    interface RecordFileListener {
        void onRecordFileListener(int event, Bundle extras);
    }

    void seekToSurroundMusic(long position);

    float getMusicVolume();

    boolean startSurroundMusic(String path);

    void stopSurroundMusic();

    void pauseSurroundMusic();

    void resumeSurroundMusic();

    void releaseSurroundMusic();

    void seekMusic(long seekTime);

    long getMusicDuration();

    long getCurrentPos();

    boolean isMusicPlaying();

    long getSurroundMusicDuration();

    long getSurroundMusicPos();

    /**
     * These are variants of the plain surround-music start, stop and release calls; this start
     * variant, like the plain one, returns a boolean.
     */
    boolean startSurroundMusic_Ijk(String path);

    void stopSurroundMusic_Ijk();

    void stopSurroundMusic_NoDelay();

    void releaseSurroundMusic_Ijk();
    /**
     * Four overloads start the player for playID; the first returns nothing and the other three
     * return a boolean. They differ by a local flag, a cache time in milliseconds, a start offset
     * in milliseconds and a cycle flag.
     */
    void startAudioPlay(int playID, String url, boolean isLocal);
    boolean startAudioPlay(int playID, String url, long cacheTimeMs);
    boolean startAudioPlay(int playID, String url, boolean isLocal, boolean isCycle);
    boolean startAudioPlay(int playID, String url, long cacheTimeMs, long nstartMs, boolean isLocal, boolean isCycle);
    void pauseAudioPlay(int playID);
    void resumeAudioPlay(int playID);
    void seekAudioPlay(int playID, long nStartTimeMs);
    long getAudioPlayCurrentPos(int playID);
    long getAudioPlayDuration(int playID);
    boolean isAudioPlaying(int playID);
    void setAudioPlayPitch(int playID, int fPitch);
    void setAudioMixingPitch(int fPitch);
    void adjustTune(int playID, boolean bOpen);
    void adjustAef(int playID, boolean bOpen);
    void adjustEQ(int playID, boolean bOpen);
    void adjustEf(int playID, int nEf);
    void setElcTune(boolean bOpen);
    void setAudioEffectType(int type);
    void setMasterAudioLevel(float level);
    void setSlaveAudioLevel(float level);
    void stopAudioPlay(int playID);
    void stopAllAudioPlay();

    void setSoundEffectType(int type);

    void setMusicPitch(int pitch);

    void setMusicVolume(float volume);

    void setMusicPath(String path, String effectpath);

    /**
     * Both overloads take the start position; the second adds a loop flag.
     */
    void startPlayMusic(long seekTime);

    void startPlayMusic(long seekTime, boolean playloop);

    void pasePlayMusic();

    void resumePlayMusic();
    void setAudioPlayVolume(int playID, float volume);
    void setAllAudioPlayVolume(float volume);

    void stopPlayMusic();

    void releasePlayMusic();

    void setVoicebackwardsEnable(boolean enable);
	void releaseStaticInstance();

    SurroundMusicStatusListener getOnSurroundMusicStatusListener();

    float getMasterAudioLevel();

    float getSlaveAudioLevel();


    void setAudioPlayListener(PlayManagerListener listener);

    void setOnFrameAvailabelCallback(AudioFrameCallback callback);

    void setOnWiredHeadsetStatusListener(WiredHeadsetStatusListener listener);

    void setOnSurroundMusicStatusListener(SurroundMusicStatusListener listener);

    /**
     * Each effect setter takes an int range followed by float settings; the two reset calls take
     * no arguments.
     */
    void SabineEffectSet_peq_fliter(int range, float frequency, int enable_disable);

    void SabineEffectSet_peq_peak(int range, float peak_gain, float peak_width, float center_frequency);

    void SabineEffectSet_peq_Shelving(int range, float center_frequency, float peak_gain);

    void SabineEffectSet_reverb(int range, float amount);

    void SabineEffectSet_ans(float threshold);

    void SabineEffectReset_ex();

    void sabineEffectSet(int index,int range,float value);

    void sabineEffectReset();

}
