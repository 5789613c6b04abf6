/*
 * Declares a narrower engine contract over RtcEngine2. It covers push state, mute switches, SEI
 * strings, effects, music and per-track playback, recording and surround music, plus join and
 * leave, but not cross-room linking or most handler registration. Except for pushSingle,
 * pauseScreenPusher and resumeScreenPusher, each method has the same parameter and return types as
 * a declaration in RtcEngineApi, so one class can implement both interfaces with a single body per
 * shared method. The two interfaces are unrelated types, so a holder of RtcEngineSlim reaches
 * RtcEngineApi-only calls only through a cast.
 */
package app.rtc.api;

import com.talvetra.mediacore.audio.pcmDataAvailableCallback;
import com.talvetra.mediacore.coninf.MRtcAudioHandler;
import com.talvetra.mediacore.coninf.MRtcAudioHandlerEx;
import com.dorviria.pipline.MomoInterface.MomoCodec;

import app.media.config.LogUploadConfig;
import audio.playback.AudioRecordController;
import audio.playback.PlayManagerListener;
import audio.playback.AudioPlayerApi;
import app.push.stats.BaseReporter;
import rtc.pipeline.adapter.RtcHandlerAdapter;
import rtc.mixing.MixingStatusHandler;
import media.codec.CodecConfig;
import media.pipeline.listener.AudioFrameCallback;
import media.pipeline.listener.SurroundMusicStatusListener;
import media.pipeline.listener.WiredHeadsetStatusListener;

/**
 * None of these methods has a default body, so a concrete implementing class must define all of
 * them along with whatever RtcEngine2 requires.
 */
public interface RtcEngineSlim extends RtcEngine2 {
    //sei
    void setSei(String sei);
    /**
     * RtcEngineApi names this second String callbackParam. Parameter names are not part of a Java
     * signature, so a class implementing both interfaces supplies one method for both.
     */
    void setSei(String sei, String uuid);

    void setLocalMergeSei(String sei);
    void clearSei();

    //static
    void release();
    /**
     * Paired with release above; both take no argument and return nothing.
     */
    void releaseStaticInstance();

    //public
    void muteRemoteAudioStream(long l, boolean enable);
    void muteAllRemoteAudioStream(boolean enable);
    void muteRemoteVideoStream(long l, boolean enable);
    void muteAllRemoteVideoStream(boolean enable);
    /**
     * Uses the same String room name and int layoutId as in RtcEngineApi.
     */
    void JoinRoom(String roomName, int layoutId);
    void LeaveRoom();
    MomoCodec.MomoCodecState pushState();

    void enableWebSdkInteroperability(boolean enable);
    String getOptByString(String string);
    // 日志输出回调，让用户能自己获取log
    void setLogStringInterface(BaseReporter.LogStringListener logStringInterface);
    void setNetAnchorTime(long time);

    int setMomoParms(int type, String value);

    void resetCodec(CodecConfig config);
    void setSoundEffectType(int type);

    void adjustEf(final int effectId, final int outVolume);
    /**
     * These setters pair with the float getters just below.
     */
    void setSlaveAudioLevel(float level);
    void setMasterAudioLevel(float level);
    float getSlaveAudioLevel();
    float getMasterAudioLevel();

    void setServiceType(String serviceType);

    /**
     * These join-independent recording calls sit beside the plain startRecord and stopRecord pair.
     */
    void startRecordWithNotJoinRoom();
    void stopRecordWithNotLeaveRoom();
    void startRecord();
    void stopRecord();

    void setOnWiredHeadsetStatusListener(WiredHeadsetStatusListener listener);
    void setOnSurroundMusicStatusListener(SurroundMusicStatusListener listener);
    void setAudioEffectType(int type);


    void setRecordFileListener(AudioPlayerApi.RecordFileListener l);
    void setRecordPcmDataCallback(pcmDataAvailableCallback p);

    void adjustEQ(int index,boolean enable);
    void setOnFrameAvailabelCallback(AudioFrameCallback audioFrameCallback);


    void ignoreMonitor(boolean ignore);
    void ignoreWriterSEI(boolean enable);
    /**
     * RtcEngineApi declares the same (int, int, float) signature with the first two parameter
     * names in the other order. Because names are not part of the signature, one implementation
     * serves both declarations.
     */
    void sabineEffectSet(int index,int type,float value);
    void sabineEffectReset();
    void SabineEffectSet_reverb(int index,float value);
    void SabineEffectSet_ans(float value);
    void SabineEffectSet_peq_peak(int index,float gain,float bandwith, float pitch);
    void SabineEffectSet_peq_Shelving(int index,float gain,float cutoff);
    void SabineEffectSet_peq_fliter(int index,float frequency, int type);
    void SabineEffectReset_ex();

    void setAutoReconnect(boolean autoConnetcList);

    void setVoicebackwardsEnable(boolean enable);
    void setPushRotate(int rotate);


    void muteLocalVideoStream(boolean mute);
    AudioRecordController getAudioInput();
    void muteLocalAudioStream(boolean stop);
    void setElcTune(boolean open);
    void muteLocalMsgStream(boolean bMuted);
    void muteRemoteMsgStream(long uid, boolean muted);
    void muteSingerAudioStream(boolean stop);


    /**
     * The overloads are resolved as in RtcEngineApi: startAudioPlay(7, path, 0) binds the long
     * startPos form, and the three-argument boolean form returns nothing.
     */
    boolean startAudioPlay(int playId, String musicPath,  boolean loop,boolean publish);
    boolean startAudioPlay(int playId, String musicPath,long startPos );
    boolean startAudioPlay(int playId, String musicPath, long startPos, long endPos, boolean loop, boolean publish);
    void stopAudioPlay(int playId);
    void pauseAudioPlay(int playId);
    void resumeAudioPlay(int playId);
    void startAudioPlay(int playId, String musicPath,  boolean loop);
    long getAudioPlayCurrentPos(int playId);
    long getAudioPlayDuration(int playId);
    void setAudioPlayVolume(int playId,float volume);
    void setAllAudioPlayVolume(float volume);
    void setAudioPlayPitch(int playId,int pitch);
    void seekAudioPlay(int playId, long sec);
    void setAudioPlayListener(PlayManagerListener listener);
    void stopAllAudioPlay();

    // 推流中更新推流地址
    void updateRtmpUrl(String rtmpUrl);

    void setSimpleMediaLogsUpload(int businessType, int channel, LogUploadConfig config);
    void setBusinessType(int businessType);

    /**
     * The _Ijk and plain start forms each have their own stop and release calls, while seek,
     * pause, resume, position and duration are shared.
     */
    boolean startSurroundMusic_Ijk(String path);
    void stopSurroundMusic_Ijk();
    void seekToSurroundMusic(final long msec);
    void pauseSurroundMusic();
    void resumeSurroundMusic();
    boolean startSurroundMusic(String path);
    void stopSurroundMusic();
    void stopSurroundMusic_NoDelay();
    void releaseSurroundMusic();
    void releaseSurroundMusic_Ijk();
    long getSurroundMusicPos();
    long getSurroundMusicDuration();
    SurroundMusicStatusListener getOnSurroundMusicStatusListener();


    int getCurNetState();
    long getRealTimePushBitRate();

    long getNetAnchorTime();

    /**
     * The parameter name differs from RtcEngineApi's setAvFlag(int flag), but the signature is the
     * same.
     */
    void setAvFlag(int avFlag);

    int getRecordDuration();
    int getRecordWidth();
    int getRecordHeight();

    /**
     * 合流
     */
    void setStreamerType(int type, String mfaceAgoraId);

    void setVideoEncodeingBitRate(int bitrate);


    boolean isMusicPlaying();
    void setMusicPath(final String musicPath, final String key);
    void startPlayMusic(long position);
    void startPlayMusic(long position, boolean loop);
    void stopPlayMusic();
    void pasePlayMusic();
    void resumePlayMusic();
    void releasePlayMusic();
    long getMusicDuration();
    void seekMusic(final long position);
    void setMusicVolume(float volume);
    void setAudioMixingPitch(final int pitch);
    void setMusicPitch(int pitch);
    float getMusicVolume();
    long getCurrentPos();


    boolean isAudioPlaying(int playId);

    void stopRecordFile();
    boolean startRecordFile(String path,String str);
    boolean isReordFile();
    void setReplaceStream(boolean stream);


    void captureCameraImage(String imagePath);

    void adjustPlaybackSignalVolume(int volume);
    /**
     * Of the add-style registrations, only this one and addMRtcAudioHandlerEx below are declared
     * here.
     */
    void addMRtcMixingStatusHandle(MixingStatusHandler l);

    void adjustTune(int index, boolean open);
    void adjustAef(int index, boolean open);

    /**
     * Appears only in this interface, not in RtcEngineApi.
     */
    void pushSingle();

    /**
     * Takes an int, while getWatchTime below returns a long.
     */
    void setWatchTime(int time);
    void setWatchCount(int count);


    void setDynamicScaling(boolean enable);
    void resetDynamicScaling();

    long getWatchTime();

    void setAudioOnlyModel(MRtcAudioHandler callback, int sampleRate, int channel);
    void addMRtcAudioHandlerEx(MRtcAudioHandlerEx handler);
    void setAudioOnly(boolean bAudioEnable);

    /**
     * setRtcEventHandlerAdapter, which RtcEngineApi also declares, is not part of this interface.
     */
    void setRtcHandlerAdapter(RtcHandlerAdapter adapter);


    void setProvider(int roomType);

    void setRunOnSimulators(boolean bValue);

    //for screen pusher
    void pauseScreenPusher();
    /**
     * This call and pauseScreenPusher just above appear only in this interface; both take no
     * argument and return nothing.
     */
    void resumeScreenPusher();

}
