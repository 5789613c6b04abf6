/*
 * Declares the full set of calls an engine implementation offers the app. It covers release, room
 * join and leave, cross-room linking, local and remote mute switches, handler and listener
 * registration, effect, music and per-track playback, SEI strings, recording, and encoder and
 * audio-route settings. It extends RtcEngine2 and nests two callback interfaces,
 * MemberStateListener and VideoChannelListener. Every RtcEngineSlim method except pushSingle,
 * pauseScreenPusher and resumeScreenPusher repeats a signature found here with the same parameter
 * and return types, so one class can implement both interfaces.
 */
package app.rtc.api;

import android.view.SurfaceView;

import com.talvetra.mediacore.audio.pcmDataAvailableCallback;
import com.talvetra.mediacore.coninf.MRtcAudioHandler;
import com.talvetra.mediacore.coninf.MRtcAudioHandlerEx;
import com.talvetra.mediacore.coninf.MRtcChannelHandler;
import com.talvetra.mediacore.coninf.MRtcClientRoleChangedHandler;
import com.talvetra.mediacore.coninf.MRtcConnectHandler;
import com.talvetra.mediacore.coninf.MRtcEventHandler;
import com.talvetra.mediacore.coninf.MRtcExitRoomHandler;
import com.talvetra.mediacore.coninf.MRtcPusherHandler;
import com.talvetra.mediacore.coninf.MRtcQualityHandler;
import com.talvetra.mediacore.coninf.MRtcRealLayoutNotifyHander;
import com.talvetra.mediacore.coninf.MRtcReceiveSeiHandler;
import com.talvetra.mediacore.coninf.MRtcSurroundMusicHander;
import com.talvetra.mediacore.coninf.MRtcTokenWillExpireHander;
import com.dorviria.pipline.MomoInterface.MomoCodec;

import app.media.config.LogUploadConfig;
import audio.playback.AudioPlayerApi;
import audio.playback.AudioRecordController;
import audio.playback.PlayManagerListener;
import app.push.stats.BaseReporter;
import rtc.pipeline.AnchorEventListener;
import rtc.pipeline.RtcConnectionListener;
import rtc.pipeline.RtcLossListener;
import rtc.pipeline.RtcStatsDetailListener;
import rtc.pipeline.RtcStatsListener;
import rtc.pipeline.VideoChannelCallback;
import rtc.pipeline.adapter.RtcHandlerAdapter;
import rtc.mixing.MixingStatusHandler;
import media.codec.CodecConfig;
import media.pipeline.listener.AudioFrameCallback;
import media.pipeline.listener.SurroundMusicStatusListener;
import media.pipeline.listener.WiredHeadsetStatusListener;
import app.rtc.render.RemoteVideoRenderer;

import io.agora.rtc.RtcEngine;

/**
 * Java already treats every interface as abstract, so the keyword changes nothing. None of the
 * methods below has a default body, so a concrete implementing class must define each of them.
 */
public abstract interface RtcEngineApi extends RtcEngine2 {

    /**
     * 静态资源管理
     */
    void release();
    void releaseStaticInstance();

    void changeVideoEncodeSize();
    void requestExpectStream(int width, int height);

    /**
     * 音视频质量、网络状况监听
     */
    void addEventHandler(MRtcEventHandler handler);
    /**
     * Each registration method takes exactly one handler and returns nothing. The accepted type
     * does not always match the method name, so check the parameter type rather than the name.
     */
    void addMRtcPusherHandler(MRtcPusherHandler handler);
    void addMRtcQualityHandler(MRtcQualityHandler handler);
    void addMRtcChannelHandler(MRtcChannelHandler handler);
    void addMRtcConnectHandler(MRtcConnectHandler handler);
    void addMRtcExitRoomHandler(MRtcExitRoomHandler handler);
    void addMRtcRealLayloutHandler(MRtcRealLayoutNotifyHander handler);
    /**
     * Despite its name this takes an RtcConnectionListener. addMRtcAudioStatsUpdataHandler takes
     * an RtcStatsListener, and addMRtcLRemoteStatsUpdataHandle takes an RtcStatsDetailListener.
     */
    void addMRtcStatsUpdataHandle(RtcConnectionListener handler);
    void addMRtcReceiveSeiHandler(MRtcReceiveSeiHandler handler);
    /**
     * Takes an AnchorEventListener, while the call on the next line takes an RtcStatsListener, so
     * the two cannot be swapped.
     */
    void addMRtcAnchorStatusHandle(AnchorEventListener l);
    void addMRtcAudioStatsUpdataHandler(RtcStatsListener listener);
    void addMRtcLRemoteStatsUpdataHandle(RtcStatsDetailListener listener);
    void addMRtcVideoLossHandler(RtcLossListener listener);
    void addMRtcTokenWillExpireHander(MRtcTokenWillExpireHander hander);
    void addMRtcMRtcClientRoleChangedHandler(MRtcClientRoleChangedHandler hander);
    void addMRtcAudioHandlerEx(MRtcAudioHandlerEx handler);

    void addMRtcSurroundMusicHander(MRtcSurroundMusicHander handler);

    /**
     * 伴奏与人声数据音量混合
     * @param l
     */
    void addMRtcMixingStatusHandle(MixingStatusHandler l);

    /**
     *  连麦（合流、不合流切换）
     * @param mode
     * @param forceChange
     */
    void setRoomMode(int mode, boolean forceChange);

    /**
     *  连麦（合流、不合流切换）
     * @param mode
     */
    void setRoomMode(int mode);
    /**
     * Paired with resetDynamicScaling on the next line, which takes no argument.
     */
    void setDynamicScaling(boolean enable);
    void resetDynamicScaling();

    void setStreamReplaceMode(boolean enable);

    void updateChannelkey(String key);



    /**
     * 日志设置
     */
    void enableConfLog(boolean enable, String logpath);


    void setSendFramesForPublised(int frame);
    void enableMiddleGroundSignal(boolean enable);
    void enableAudio(boolean enable);
    void enableAudioStereo(boolean enable);

    /**
     * 配置音视频参数
     * @param sampleRate
     * @param channel
     */
    void setAudioOnlyModel(MRtcAudioHandler callback, int sampleRate, int channel);
    /**
     * Only setAudioOnlyModel above receives a handler and sample-rate and channel values; this
     * call takes just a flag.
     */
    void setAudioOnly(boolean bAudioEnable);
    void enableVideo(boolean enable);
    void setVideoEnable(boolean enable);

    /***
     发送消息
     ***/
    void sendCommenMessage(String message);


    /**
     * Returns an int that a caller can check, whereas setRole(int) further down returns nothing.
     */
    int  changeRole(int role);
    void resumeRecording();
    void pauseRecording();

    void setVideoMixerBitrate(int uid, int width, int height, int bitrate);

    void  setVideoMixerBackgroundImgUrl(String bgPath);

    void setCustZoomFlag(boolean flag);
    void setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker);
    /**
     * Returns an int, unlike setDefaultAudioRoutetoSpeakerphone just above, which returns void.
     */
    int setEnableSpeakerphone(boolean enabled);
    /**
     * Remote users are addressed by a long uid here and in the remote mute calls, but
     * MemberStateListener reports int uids. An int uid widens to long implicitly, so a value such
     * as 42 from a callback can be passed straight in.
     */
    void adjustRemoteUserVolumeScale(long uid, float vol);
    void muteLocalAudioStreamEx(boolean mute);
    void sendConferenceDate(String data);

    void setOnMemberStateListener(MemberStateListener listener);
    void setAvFlag(int flag);
    void setForceChangeAudioRouter(boolean forceChange,boolean fixedSpeaker);
    void mixAndSetSubVideoPos(long peerUid, String posStr, boolean mixAudio);


    void setPushRotate(int rotate);

    void setBusinessType(int businessType);

    void setVolumeOfEffects(int soundId, double volume);
    boolean isAudioPlaying(int playId);

    /**
     * Nested interfaces are implicitly public and static, so callers implement
     * RtcEngineApi.MemberStateListener. onChannelRemoved receives only the channelId. A listener
     * that must detach the SurfaceView delivered by onChannelAdded therefore has to keep it mapped
     * by that id.
     */
    interface MemberStateListener{
        void onChannelAdded(int channelId, SurfaceView surfaceView, int layoutId, int uid);
        void onChannelRemoved(int channelId);
        void onConnectUserJoin(int layoutId, int uid);
        void onConnectUserOffline(int layoutId, int uid);
    }




    void setEncryptionSecret(String kek);
    void setEncryptionMode(String mode);

    void enableCommMode(boolean flag);

    void uploadLocalVideo(boolean isUpload);
    void muteRemoteAudioStream(long l, boolean enable);
    void muteAllRemoteAudioStream(boolean enable);
    void muteRemoteVideoStream(long l, boolean enable);
    void muteAllRemoteVideoStream(boolean enable);
    void forwardDownlinkAudio(long rid, boolean bForward);
    void LeaveRoom();
    /**
     * Rooms are joined by a String name and an int layoutId, while the linking and subscribe calls
     * below identify rooms by long ids.
     */
    void JoinRoom(String roomName, int layoutId);

    void linkOtherAnchor(long myRoomId, long peerRoomId);
    void subscribeOhterRoom(long rid, int mLayoutId);
    void unSubscribeOtherRoom(long rid);
    /**
     * layoutId is a long here but an int in subscribeOhterRoom; an int layout id widens when
     * passed in.
     */
    void unlinkOtherAnchor(long layoutId, long rid);

    /**
     * Returns the MomoCodec.MomoCodecState type from the imported codec library.
     */
    MomoCodec.MomoCodecState pushState();
    void setAudioHighQualityParameters(boolean enable);

    void enableWebSdkInteroperability(boolean enable);
    String getOptByString(String string);
    // 日志输出回调，让用户能自己获取log
    void setLogStringInterface(BaseReporter.LogStringListener logStringInterface);
    void setNetAnchorTime(long time);

    void setOnFrameAvailabelCallback(AudioFrameCallback audioFrameCallback);
    /**
     * Marking parameters final on an abstract method affects neither callers nor implementers, and
     * an implementation may leave them non-final.
     */
    void adjustEf(final int effectId, final int outVolume);
    void setSlaveAudioLevel(float level);
    void setMasterAudioLevel(float level);

    void setServiceType(String serviceType);

    void startRecordWithNotJoinRoom();
    void stopRecordWithNotLeaveRoom();
    void startRecord();
    void stopRecord();

    void resetCodec(CodecConfig config);
    void setSoundEffectType(int type);

    void setOnWiredHeadsetStatusListener(WiredHeadsetStatusListener listener);
    void setOnSurroundMusicStatusListener(SurroundMusicStatusListener listener);
    void setAudioEffectType(int type);
    void setRecordFileListener(AudioPlayerApi.RecordFileListener l);
    void setRecordPcmDataCallback(pcmDataAvailableCallback p);

    void adjustEQ(int index,boolean enable);
    void adjustTune(int index, boolean open);
    void adjustAef(int index, boolean open);
    void adjustPlaybackSignalVolume(int volume);


    /**
     * Reads a per-sound double that pairs by soundId with setVolumeOfEffects; getEffectsVolume and
     * setEffectsVolume below take no soundId.
     */
    double getVolumeOfEffects(int soundId);
    void enablePcmDataCallBack(boolean enable);
    void ignoreWriterSEI(boolean enable);
    void SabineEffectSet_reverb(int index,float value);
    void SabineEffectSet_ans(float value);
    void SabineEffectSet_peq_peak(int index,float gain,float bandwith, float pitch);
    void SabineEffectSet_peq_Shelving(int index,float gain,float cutoff);
    void SabineEffectSet_peq_fliter(int index,float frequency, int type);
    void SabineEffectReset_ex();

    void resumeEffect(int soundId);
    void pauseEffect(int soundId);
    void resumeAllEffects();
    void pauseAllEffects();
    void stopEffect(int soundId);
    void stopAllEffects();
    void setEffectsVolume(double volume);
    double getEffectsVolume();
    /**
     * Returns a boolean, unlike the void stop, pause and resume effect calls above, which take the
     * same int soundId.
     */
    boolean playEffect(int soundID, String filePath, int loopCount, double pitch, double pan,
               boolean publish, double gain);
    void setAttachedMode(boolean attach);

    void setAudioProfile(int profile, int scenario);
    void setChannelkey(String channelkey);

    void enableExternStream(boolean enable);
    void setAudioCodecOPUS();
    void setReconnectTimeoutSeconds(int secondes);

    void setRoomType(int type);
    void setRoom24hMode(boolean enable);

    int setMomoParms(int type, String value);
    boolean isMusicPlaying();
    void setMusicPath(final String musicPath, final String key);
    void startSurroundMusicEx(final String filePath,boolean bMixBg, boolean loop, int repeat);
    /**
     * Has two overloads. A call such as startPlayMusic(0) binds here because the int literal
     * widens to long; startPlayMusic(0, true) selects the loop form.
     */
    void startPlayMusic(long position);
    void startPlayMusic(long position, boolean loop);
    void stopPlayMusic();
    /**
     * The name is spelled pasePlayMusic; it is paired with resumePlayMusic on the next line.
     */
    void pasePlayMusic();
    void resumePlayMusic();
    void releasePlayMusic();
    long getMusicDuration();
    void seekMusic(final long position);
    void setMusicVolume(float volume);
    /**
     * Both this and setMusicPitch take an int pitch, declared as separate calls.
     */
    void setAudioMixingPitch(final int pitch);
    void setMusicPitch(int pitch);
    float getMusicVolume();
    long getCurrentPos();

    void setVoicebackwardsEnable(boolean enable);
    void setAutoReconnect(boolean autoConnetcList);

    // 推流中更新推流地址
    void updateRtmpUrl(String rtmpUrl);

    void muteLocalVideoStream(boolean mute);
    AudioRecordController getAudioInput();
    void muteLocalAudioStream(boolean stop);
    void setElcTune(boolean open);
    void muteLocalMsgStream(boolean bMuted);
    void muteRemoteMsgStream(long uid, boolean muted);
    void muteSingerAudioStream(boolean stop);

    /**
     * The four startAudioPlay overloads share playId with the stop, pause, resume, position,
     * duration, volume, pitch and seek calls below. Java picks an overload by parameter list:
     * startAudioPlay(7, path, true, false) binds here, startAudioPlay(7, path, 0) binds the
     * startPos form because 0 widens to long, and startAudioPlay(7, path, true) binds the void
     * form, whose outcome cannot be checked.
     */
    boolean startAudioPlay(int playId, String musicPath,  boolean loop,boolean publish);
    boolean startAudioPlay(int playId, String musicPath,long startPos );
    boolean startAudioPlay(int playId, String musicPath,long startPos, long endPos, boolean loop,boolean publish);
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
    /**
     * Like setAllAudioPlayVolume, this takes no playId.
     */
    void stopAllAudioPlay();

    /**
     * setSei has a one-string and a two-string form; passing null as the second argument still
     * selects the two-argument form.
     */
    void setSei(String sei);
    void setSei(String sei, String callbackParam);
    void setLocalMergeSei(String sei);
    void clearSei();


    void setParameters(String parameters);

    int getRecordWidth();
    int getRecordHeight();

    void setVideoEncodeingBitRate(int bitrate);

    void sabineEffectSet(int type,int index,float value);
    void sabineEffectReset();

    void setNsStatus(boolean b, int ns_mode);
    void stopRecordFile();
    /**
     * Returns a boolean, and isReordFile offers a separate query.
     */
    boolean startRecordFile(String path,String str);
    boolean isReordFile();

    void setReplaceStream(boolean stream);

    void ignoreMonitor(boolean ignore);

    void setRunOnSimulators(boolean bValue);

    /**
     * Returns the io.agora.rtc.RtcEngine type imported above, so callers can use that SDK's calls
     * that are not declared here.
     */
    RtcEngine getAgoraEngine();

    void captureCameraImage(String imagePath);
    /**
     * Both this and setRtcHandlerAdapter accept the same RtcHandlerAdapter type.
     */
    void setRtcEventHandlerAdapter(RtcHandlerAdapter adapter);
    void setRtcHandlerAdapter(RtcHandlerAdapter adapter);

    /**
     * Starting has an _Ijk form and a plain form, each returning boolean and each with its own
     * stop and release calls. Seek, pause, resume, position and duration have a single form each.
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
    void enableMulPusherInRoom(boolean mul);
    void setRole(int role);

    int getRecordDuration();



    void setSimpleMediaLogsUpload(int businessType, int channel, LogUploadConfig config);

    void setStreamerType(int type, String mfaceAgoraId);



    /**
     * uid is a long and isMirror an int, not a boolean. onVideoChannelRemove gets no renderer, so
     * a listener must map the RemoteVideoRenderer by uid when it is added.
     */
    interface VideoChannelListener {
        void onVideoChannelAdded(long uid, RemoteVideoRenderer view, int isMirror, int uplossrate);
        void onVideoChannelRemove(long uid, int isMirror);
    }

    /**
     * Inside this interface the simple name VideoChannelListener means the nested type above. The
     * fully qualified name is therefore what makes this method accept the other package's
     * listener, and shortening it would change the accepted type.
     */
    void setVideoChannelListener(app.video.listener.VideoChannelListener channelListener);
    void setVideoChannelListenerExt(VideoChannelListener l);
    /**
     * This is a third channel-related registration and takes a VideoChannelCallback.
     */
    void setVideoTexturelistener(VideoChannelCallback callback);

    void setProvider(int roomType);

    /**
     * These float getters pair with setSlaveAudioLevel and setMasterAudioLevel.
     */
    float getSlaveAudioLevel();
    float getMasterAudioLevel();

    /**
     * Takes an int, while getWatchTime returns a long.
     */
    void setWatchTime(int time);
    void setWatchCount(int count);
    long getWatchTime();
}
