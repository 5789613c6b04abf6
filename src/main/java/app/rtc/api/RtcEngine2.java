/*
 * Declares the engine contract for a real-time audio/video session: joining and leaving a room,
 * muting local and remote audio, video and message streams, EQ and effect tuning, background and
 * surround music, indexed clip playback, file recording, SEI data and push or codec settings. It
 * extends AudioPlayerApi. Every method marked @Override must also exist in AudioPlayerApi, because
 * the compiler rejects the annotation otherwise, so an implementation also serves code that holds
 * only the AudioPlayerApi view. Only signatures are declared here, so call order and threading
 * rules are left to each implementation.
 */
package app.rtc.api;

import com.talvetra.mediacore.audio.pcmDataAvailableCallback;
import com.talvetra.mediacore.coninf.MRtcAudioHandler;
import com.talvetra.mediacore.coninf.MRtcAudioHandlerEx;
import com.dorviria.pipline.MomoInterface.MomoCodec;

import app.media.config.LogUploadHandler;
import app.push.stats.BaseReporter;
import audio.playback.AudioPlayerApi;
import audio.playback.AudioRecordController;
import audio.playback.PlayManagerListener;
import app.core.media.codec.CodecConfig;
import media.pipeline.listener.AudioFrameCallback;
import media.pipeline.listener.SurroundMusicStatusListener;
import media.pipeline.listener.WiredHeadsetStatusListener;
import app.core.conference.adapter.RtcHandlerAdapter;
import app.core.mixing.MixingStatusHandler;

public interface RtcEngine2 extends AudioPlayerApi{

	public void release();


	@Override
	public void setMasterAudioLevel(float vol);

	/**
	 * The join type is a plain int whose values are defined elsewhere. LeaveRoom takes no room
	 * argument, so an implementation has to remember which room JoinRoom entered.
	 */
	void JoinRoom(String room,int jointype);
	
	void LeaveRoom();
	
	// 调节音频质量。
	@Override
    public void adjustEQ(int type, boolean vol);

	@Override
    public void adjustAef(int type, boolean vol);

	@Override
    public void adjustEf(int type, int vol);

	@Override
    public void adjustTune(int type,boolean vol);
	
	@Override
	public void SabineEffectSet_peq_fliter( int peq_num, float fc,int type);
	@Override
	public void SabineEffectSet_peq_Shelving( int peq_num, float fc,float gain);
	@Override
	public void SabineEffectSet_peq_peak( int peq_num, float fc,float gain,float q);
	@Override
	public void SabineEffectSet_ans(float level);
	@Override
	public void SabineEffectSet_reverb(int reverbtype, float wetrate);
	@Override
	public void SabineEffectReset_ex();
    /**
     * Unlike the void effect setters around it, this setter returns an int result, and it takes
     * its value as a string selected by paramType.
     */
    public int setMomoParms(int paramType, String searchString);


	@Override
	public void setAudioMixingPitch(int pitch);

	@Override
	public void setMusicPitch(int audioMixingPitch);

	@Override
	public void setMusicVolume(float volume);

	/**
	 * Takes an int, while setMusicVolume and the master and slave levels take floats, so values
	 * cannot be passed between these setters unchanged.
	 */
	public void adjustPlaybackSignalVolume(int volume);

	@Override
	public void setSlaveAudioLevel(float v);

	@Override
	public void stopPlayMusic();

	@Override
	public void resumePlayMusic();

	@Override
	public long getMusicDuration();

	@Override
	public long getCurrentPos();

	/**
	 * This one-argument form leaves looping unspecified, and the two-argument overload below sets
	 * it explicitly. startPosition is a long, the same type used by seekMusic and getCurrentPos.
	 */
	@Override
	public void startPlayMusic(long startPosition);

	@Override
	public void startPlayMusic(long startPosition, boolean loop);

	@Override
	public void pasePlayMusic();

	@Override
	public void seekMusic(long seek);

	@Override
	public void releasePlayMusic();

    /**
     * The boolean result lets callers tell whether recording actually began. isReordFile reports
     * the current state, and stopRecordFile ends it.
     */
    public boolean startRecordFile(String path, String streamType);

    /**
     * 停止本地录制
     */
    public void stopRecordFile();

    public boolean isReordFile();

	@Override
	public void setOnWiredHeadsetStatusListener(WiredHeadsetStatusListener mWiredHeadsetStatusListener);
	@Override
	void setVoicebackwardsEnable(boolean voicebackwardsEnable);

	@Override
	void setElcTune(boolean elcTune);

	/**
	 * Pairs with setDynamicScaling, declared further down, which switches the same feature on or
	 * off.
	 */
	void resetDynamicScaling();
	void updateRtmpUrl(String rtmpUrl);

	void setStreamerType(int audioMode, String upstreamType);

    /**
     * Kept separate from the plain startRecord and stopRecord declared later, so implementations
     * may treat the two pairs differently.
     */
    void startRecordWithNotJoinRoom();

    void stopRecordWithNotLeaveRoom();

    void ignoreMonitor(boolean ignoreMonitor);

    void setAudioOnly(boolean audioOnly);

    void setProvider(int businessType);

	void setServiceType(String serviceType);

	void setRtcHandlerAdapter(RtcHandlerAdapter rtcHandlerAdapter);


	AudioRecordController getAudioInput();

	@Override
	void setAudioEffectType(int modelid);


	void setReplaceStream(boolean customStream);

	/**
	 * Overloaded by setSei(String, String) further down. clearSei discards what either overload
	 * has set.
	 */
	public void setSei(String sei);


	public void setLocalMergeSei(String sei);

	/**
	 * A long getter and setter pair. By contrast, setWatchTime accepts an int while getWatchTime
	 * returns a long.
	 */
	long getNetAnchorTime();


	void setNetAnchorTime(long netAnchorTime);

	public void setPushRotate(int degree);


	public void setBusinessType(int businessType);


	public void captureCameraImage(String path);


	public void setWatchTime(int time);

	public long getWatchTime();


	public void setWatchCount(int count);

	public void addMRtcMixingStatusHandle(MixingStatusHandler handler);

	public void addMRtcAudioHandlerEx(MRtcAudioHandlerEx handler);

	public void muteLocalVideoStream(boolean mute);

	public void muteLocalAudioStream(boolean mute);

	public void muteLocalMsgStream(boolean mute);

	public void muteAllRemoteVideoStream(boolean mute);

	public void muteAllRemoteAudioStream(boolean mute);

	public void muteSingerAudioStream(boolean mute);

	/**
	 * The per-user mute methods identify a remote by a long uid. The muteAll methods apply to
	 * every remote stream of that kind at once.
	 */
	public void muteRemoteVideoStream(long uid, boolean mute);

	public void muteRemoteAudioStream(long uid, boolean mute);

	public void muteRemoteMsgStream(long uid, boolean mute);

	public void setAvFlag(int avFlag);

    public void setAutoReconnect(boolean autoReconnect);

    public void setSei(String sei,String zhiboid);

	public void clearSei();


	public int getRecordWidth();

	public int getRecordHeight();

    public void setVideoEncodeingBitRate(int bitrate);

    public void setDynamicScaling(boolean dynamicScaling);

	public int getRecordDuration();

	public void ignoreWriterSEI(boolean ignoreWriterSEI);

	public int getCurNetState();

	public void enableWebSdkInteroperability(boolean isWebSdkInteroperability);


	@Override
	public void sabineEffectReset();
	@Override
	public void sabineEffectSet(int peqdatecfg,int peq_num,float value);



	/**
	 * Supplies the handler together with the sample rate and channel count it should use.
	 */
	public void setAudioOnlyModel(MRtcAudioHandler mRtcAudioHandler, int sampleRate, int audioChannle);

	void stopRecord();

	void startRecord();

	void resetCodec(CodecConfig config);

	@Override
	void setMusicPath(String url,String getPlayName);

	/**
	 * Every clip method addresses its clip by an int index, and pause, resume, seek, volume,
	 * pitch, position and duration reuse that same index. This overload returns void, while the
	 * other startAudioPlay overloads return a boolean.
	 */
	@Override
	void startAudioPlay(int index,String path, boolean mix);

	@Override
	void stopAudioPlay(int index);

	@Override
	public boolean startAudioPlay(int index,String path, long position);

	@Override
	public boolean startAudioPlay(int index,String path, long position, long end, boolean playOnce, boolean loop);

	@Override
	public boolean startAudioPlay(int index, final String name, final boolean loop, final boolean replace);

	@Override
	public void pauseAudioPlay(final int index) ;

	@Override
	public void resumeAudioPlay(final int index) ;

	@Override
	public void seekAudioPlay(final int index, final long pos);

	@Override
	public void stopAllAudioPlay();

	@Override
	void setAudioPlayVolume(final int index, final float v);

	/**
	 * Sets one volume for every clip, whereas setAudioPlayVolume changes only the clip at the
	 * given index.
	 */
	@Override
	void setAllAudioPlayVolume(final float v);

	@Override
	void setAudioPlayPitch(int index, final int pitch);

	@Override
	void setAudioPlayListener(PlayManagerListener listener);

	@Override
	long getAudioPlayCurrentPos(int index);

	@Override
	long getAudioPlayDuration(int index);

	@Override
	boolean isAudioPlaying(int index);

	void setRecordPcmDataCallback(pcmDataAvailableCallback callback);

	void setRecordFileListener(AudioPlayerApi.RecordFileListener listener);

	@Override
	float getMasterAudioLevel();

	@Override
	float getSlaveAudioLevel();

	@Override
	float getMusicVolume();

	@Override
	boolean isMusicPlaying();

	@Override
	public void releaseStaticInstance();

	@Override
	void setOnFrameAvailabelCallback(AudioFrameCallback callback);

	void setLogStringInterface(BaseReporter.LogStringListener logStringInterface);

	/**
	 * Exposes the push pipeline state as a MomoCodec.MomoCodecState value instead of a plain flag.
	 */
	MomoCodec.MomoCodecState pushState();

	void setRunOnSimulators(boolean runOnSimulators);

	public long getRealTimePushBitRate();

	@Override
	void setOnSurroundMusicStatusListener(SurroundMusicStatusListener listener) ;

	String getOptByString(String key);

	@Override
	long getSurroundMusicPos();

	@Override
	long getSurroundMusicDuration();

	@Override
	void pauseSurroundMusic();

	@Override
	void resumeSurroundMusic();

	@Override
	SurroundMusicStatusListener getOnSurroundMusicStatusListener();

	@Override
	boolean startSurroundMusic(String name);

	/**
	 * Start, stop and release each come in a plain form and an _Ijk form. Stop also has a _NoDelay
	 * form, and callers must pair each start with the matching stop and release form.
	 */
	@Override
	boolean startSurroundMusic_Ijk(String name);

	@Override
	void stopSurroundMusic();

	@Override
	void stopSurroundMusic_Ijk();

	@Override
	void stopSurroundMusic_NoDelay();

	@Override
	void releaseSurroundMusic();

	@Override
	void releaseSurroundMusic_Ijk();

	@Override
	void setSoundEffectType(int pitch);

	@Override
	void seekToSurroundMusic(long pos);

	/**
	 * Takes a level, a line count and the handler that receives the upload.
	 */
	void setSimpleMediaLogsUpload(int level, int originLines, LogUploadHandler handler);

}
