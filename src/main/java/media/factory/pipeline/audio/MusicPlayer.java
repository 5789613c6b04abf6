/*
 * Declares the music and audio-playback contract used by the pipeline as an extension of
 * AudioPlayerApi. Most members re-declare inherited ones with @Override, while the rest add
 * channel count, pusher type, external audio provider, headset receiver registration, PCM intake,
 * stream muting and a wrapper listener. The methods fall into three groups: a main music track
 * (path, play from a millisecond position, pause, resume, seek, pitch, volume), surround music
 * with its own status listener, and audio clips that are started, controlled and queried by an int
 * id.
 */
package media.factory.pipeline.audio;

import androidx.annotation.NonNull;
import audio.playback.AudioPlayerApi;
import audio.playback.PlayManagerListener;
import media.pipeline.listener.AudioFrameCallback;
import media.pipeline.listener.SurroundMusicStatusListener;
import media.pipeline.listener.WiredHeadsetStatusListener;

public interface MusicPlayer extends AudioPlayerApi {
    @Override
    void setMusicPath(String fileTemp, String mp3path);

    @Override
    void setMusicVolume(float volume);

    @Override
    void startPlayMusic(long timeMs);

    /**
     * Overload of the single-argument start with an extra boolean flag; the position is still in
     * milliseconds.
     */
    @Override
    void startPlayMusic(long timeMs, boolean isfromNativeORJava);

    @Override
    boolean isMusicPlaying();

    @Override
    void pasePlayMusic();

    @Override
    void resumePlayMusic();

    /**
     * Channel count setter and getter are added here, not inherited.
     */
    void setChannelNum(int channelnum);

    int getChannelNum();

    void setPusherType(int type);

    @Override
    public long getCurrentPos();

    @Override
    public void seekMusic(long seekMs);

    @Override
    void stopPlayMusic();

    @Override
    void releasePlayMusic();

    @Override
    void setMusicPitch(int pitch);

    /**
     * Declared here only, with no inherited counterpart.
     */
    boolean getIsMusic();

    @Override
    long getMusicDuration();

    @Override
    void releaseStaticInstance();

    /**
     * Reports through its return value whether surround playback started from the given local
     * path.
     */
    @Override
    public boolean startSurroundMusic(String localPath);

    @Override
    public void pauseSurroundMusic();

    @Override
    public void resumeSurroundMusic();

    @Override
    public void stopSurroundMusic();

    /**
     * A surround operation declared only here, separate from stopSurroundMusic and
     * releaseSurroundMusic.
     */
    void clearSurroundMusic();

    @Override
    public long getSurroundMusicDuration();

    @Override
    public void setOnWiredHeadsetStatusListener(WiredHeadsetStatusListener listener);

    @Override
    public void setOnSurroundMusicStatusListener(SurroundMusicStatusListener listener);

    @Override
    public SurroundMusicStatusListener getOnSurroundMusicStatusListener();

    @Override
    public void seekToSurroundMusic(long seekMs);

    @Override
    public long getSurroundMusicPos();

    /**
     * The external audio provider is an int, read back through getExtAudioProvider.
     */
    void setExtAudioProvider(int provider);

    int getExtAudioProvider();

    /**
     * Must be paired with unRegisterHeadsetPlugReceiver; the needScoConnect choice is fixed at
     * registration time.
     */
    public void registerHeadsetPlugReceiver(boolean needScoConnect);

    public void unRegisterHeadsetPlugReceiver();

    /**
     * Receives raw PCM bytes together with their sample rate and channel count, plus an untyped
     * tag and an int media type.
     */
    public void onPcmDateCallback(byte[] data, int sampleRate, int channel, Object tag, int mediaType);

    @Override
    public void setAudioMixingPitch(int pitch);

    /**
     * The listener type is nested in AudioWrapper and marked NonNull, so callers must not pass
     * null.
     */
    public void setAudioWrapperListener(@NonNull AudioWrapper.AudioWrapperListener mListener);

    /**
     * Singer and local streams have separate mute switches.
     */
    public void muteSingerAudioStream(boolean muted);

    public void muteLocalAudioStream(boolean muted);

    void enablePlayDataCallback(boolean enabled);

    @Override
    void setSoundEffectType(int type);

    @Override
    void setAudioEffectType(int type);

    @Override
    void setVoicebackwardsEnable(boolean enable);

    @Override
    void setElcTune(boolean open);

    @Override
    public void releaseSurroundMusic();

    /**
     * A separate stop variant alongside stopSurroundMusic, with its own name.
     */
    @Override
    public void stopSurroundMusic_NoDelay();

    // Ijk播放器
    @Override
    public void stopSurroundMusic_Ijk();

    @Override
    public void releaseSurroundMusic_Ijk();

    /**
     * Has the same boolean-returning shape as startSurroundMusic.
     */
    @Override
    public boolean startSurroundMusic_Ijk(String localPath);

    /**
     * Master and slave levels are floats, each with its own getter.
     */
    @Override
    public void setMasterAudioLevel(float masterLevel);

    @Override
    public void setSlaveAudioLevel(float slaveLevel);

    @Override
    public float getMasterAudioLevel();

    @Override
    public float getSlaveAudioLevel();

    @Override
    public float getMusicVolume();

    /**
     * Takes a single value for all playback volume, unlike the per-id setAudioPlayVolume.
     */
    @Override
    public void setAllAudioPlayVolume(float volumnValue);

    @Override
    public void setAudioPlayListener(PlayManagerListener listener);

    /**
     * This overload returns nothing, while the other three startAudioPlay overloads return a
     * boolean; times are in milliseconds.
     */
    @Override
    public void startAudioPlay(int id, String path, boolean loop);

    @Override
    public boolean startAudioPlay(int id, String path, long startMs);

    @Override
    public boolean startAudioPlay(int id, String path, long startMs, long endMs, boolean loop, boolean flag);

    @Override
    public boolean startAudioPlay(int id, String path, boolean loop, boolean flag);

    /**
     * Per-clip controls use the same int id passed to startAudioPlay.
     */
    @Override
    public void pauseAudioPlay(int id);

    @Override
    public void resumeAudioPlay(int id);

    @Override
    public void stopAudioPlay(int id);

    /**
     * Acts on every clip at once, without an id.
     */
    @Override
    public void stopAllAudioPlay();

    @Override
    public void seekAudioPlay(int id, long seekMs);

    @Override
    public boolean isAudioPlaying(int id);

    @Override
    public long getAudioPlayCurrentPos(int id);

    @Override
    public long getAudioPlayDuration(int id);

    @Override
    public void setAudioPlayVolume(int id, float volume);

    @Override
    public void setAudioPlayPitch(int id, int pitch);

    /**
     * The Sabine effect group: two reset calls, then setters for reverb, shelving, peak and filter
     * EQ, ans and a generic type/id/value setter.
     */
    @Override
    public void sabineEffectReset();

    @Override
    public void SabineEffectReset_ex();

    @Override
    public void SabineEffectSet_reverb(int type, float roomSize);

    @Override
    public void SabineEffectSet_peq_Shelving(int type, float freq, float gain);

    @Override
    public void SabineEffectSet_peq_peak(int type, float gain, float freq, float Q);

    @Override
    public void SabineEffectSet_peq_fliter(int type, float gainDB, int Order);

    @Override
    public void SabineEffectSet_ans(float thres);

    @Override
    public void sabineEffectSet(int type, int id, float value);

    /**
     * The adjust methods take a play id, with a segment or boolean mode.
     */
    @Override
    public void adjustEf(int playID, int segment);

    @Override
    public void adjustAef(int playID, boolean mode);

    @Override
    public void adjustTune(int playID, boolean mode);

    @Override
    public void adjustEQ(int id, boolean enable);

    /**
     * Takes the pipeline listener AudioFrameCallback, the same interface that
     * AudioRecordPipeline's inner class implements.
     */
    @Override
    public void setOnFrameAvailabelCallback(AudioFrameCallback pAudioFrameCallback);

}
