/*
 * Adapts the RtcEngineApi interface onto an Agora-backed push filter that the constructor creates
 * through RtcPipelineFactory and keeps as agoraFilter. Many calls are forwarded to that filter
 * only when it is non-null. Music playback calls go to the MusicPlayer, and several audio and
 * surround-music calls also update the BasePipeline state. Settings that arrive before recording
 * (av flag, room type and mode, business type, listeners, event handler, attached mode) are cached
 * in fields so startRecord and startRecordWithNotJoinRoom can replay them onto the filter before
 * the base class starts. Remote video channels are wrapped in one RemoteVideoRenderer per user,
 * and the filter's YUV callback stays on while any renderer remains.
 */
package media.pipeline.push;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.talvetra.baseutil.SavedFrames;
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
import com.dorviria.pipline.meidautil.PipelineConcurrentHashMap;

import media.engine.base.video.VideoChannelListener;
import media.pipeline.audio.player.music.AudioRecorder;
import media.factory.pipeline.audio.MusicPlayer;
import media.pipeline.core.codec.CodecConfig;
import app.push.stats.Logger;
import media.pipeline.listener.AudioFrameCallback;
import audio.playback.AudioRecordController;
import camera.control.VideoSource;
import app.rtc.api.RtcEngineApi;
import media.pipeline.push.impl.render.RemoteVideoRenderer;
import rtc.pipeline.AnchorEventListener;
import rtc.pipeline.RtcConnectionListener;
import rtc.pipeline.RtcLossListener;
import rtc.pipeline.RtcPipeline;
import rtc.pipeline.RtcPipelineFactory;
import rtc.pipeline.RtcStatsDetailListener;
import rtc.pipeline.RtcStatsListener;
import media.pipeline.rtc.VideoChannelExListener;
import media.pipeline.rtc.VideoTextureListener;
import media.pipeline.rtc.agora.AgoraPushFilter;
import media.pipeline.rtc.agora.RtcHandlerAdapter;
import media.pipeline.rtc.stream.RemoteVideoStream;
import app.media.config.MediaConfig;

import io.agora.rtc.RtcEngine;

import java.security.InvalidParameterException;

/**
 * Most methods follow one pattern: check agoraFilter, forward the call, and do nothing or return a
 * fixed fallback when it is absent.
 */
public class AgoraPipeline extends BasePipeline implements RtcEngineApi {

    /**
     * Same object as pushFilter, cast once in the constructor. The constructors either set it or
     * throw, so it is non-null after construction unless the public field is reassigned.
     */
    public AgoraPushFilter agoraFilter;
    /**
     * Cached so startRecord can hand it to the filter again. setVideoChannelListener also passes
     * it on immediately.
     */
    public VideoChannelListener videoChannelListener;
    public VideoTextureListener       videoTextureListener;
    public MRtcEventHandler           eventHandler;
    /**
     * Maps a remote user ID to the renderer built for that user in the wrapped channel-added
     * callback. Entries are removed when the channel is removed, and an empty map turns the
     * filter's YUV callback off.
     */
    public  PipelineConcurrentHashMap<Long, RemoteVideoRenderer> remoteRenderers = new PipelineConcurrentHashMap<>();
    /**
     * Wrapper built by setVideoChannelListenerExt around the caller's listener. It is null when no
     * listener is set, and startRecord passes it on as is, so null is also replayed.
     */
    public VideoChannelExListener     videoChannelListenerEx;

    /**
     * Replayed onto the filter in both start methods, so a value set before recording still takes
     * effect.
     */
    public boolean attachedMode = false;

    /**
     * Default used if setAvFlag is never called. The start methods always push the current value
     * to the filter.
     */
    public int     avFlag         = 2;
    public int     roomType       = -1;
    /**
     * The value -1 marks "not set". The start methods forward the room mode and roomModeFlag only
     * when this differs from -1.
     */
    public int     roomMode       = -1;
    public boolean roomModeFlag   = false;

    /**
     * The factory receives the private parameter string. A null result or any filter that is not
     * an AgoraPushFilter fails the instanceof test and raises InvalidParameterException, so
     * construction never finishes with an unusable filter.
     */
    public AgoraPipeline(@NonNull Context context, @NonNull RtcPipeline rtcPipeline, @NonNull VideoSource videoSource, @NonNull CodecConfig config, @NonNull MusicPlayer musicPlayer, String privateParameter) {
        super(context, rtcPipeline, videoSource, config, musicPlayer);

        pushFilter = RtcPipelineFactory.createAgoraPushFilter(getContext(), this.rtcPipeline, this.rtcPipeline.getRootRender(), this.rtcPipeline.getPostEvent(), config, privateParameter);
        if (!(pushFilter instanceof AgoraPushFilter))
            throw new InvalidParameterException("createAgoraPushFilter create must instanceof AgoraPushFilter");

        agoraFilter = (AgoraPushFilter) pushFilter;
    }

    /**
     * Same as the other constructor, but the factory overload without the private parameter string
     * is used.
     */
    public AgoraPipeline(@NonNull Context context, @NonNull RtcPipeline rtcPipeline, @NonNull VideoSource videoSource, @NonNull CodecConfig config, @NonNull MusicPlayer musicPlayer) {
        super(context, rtcPipeline, videoSource, config, musicPlayer);

        pushFilter = RtcPipelineFactory.createAgoraPushFilter(getContext(), this.rtcPipeline, this.rtcPipeline.getRootRender(), this.rtcPipeline.getPostEvent(), config);
        if (!(pushFilter instanceof AgoraPushFilter))
            throw new InvalidParameterException("createAgoraPushFilter create must instanceof AgoraPushFilter");

        agoraFilter = (AgoraPushFilter) pushFilter;
    }

    /**
     * Returns null when there is no filter, so callers must handle a missing engine.
     */
    @Override
    public RtcEngine getAgoraEngine() {
        if(agoraFilter != null){
            return agoraFilter.getAgoraEngine();
        }
        return null;
    }

    /**
     * Adds nothing to the base behaviour. Joining goes entirely through BasePipeline.
     */
    @Override
    public void JoinRoom(String roomid, int uid) {
        super.JoinRoom(roomid, uid);
    }

    /**
     * Leaving goes straight to rtcPipeline and skips BasePipeline, unlike JoinRoom.
     */
    @Override
    public void LeaveRoom() {
        if(rtcPipeline != null){
            rtcPipeline.LeaveRoom();
        }
    }

    @Override
    public void addMRtcLRemoteStatsUpdataHandle(RtcStatsDetailListener mRtcLRemoteStatsUpdataHandle) {
        if (agoraFilter != null) {
            agoraFilter.addMRtcLRemoteStatsUpdataHandle(mRtcLRemoteStatsUpdataHandle);
        }
    }

    @Override
    public void addMRtcStatsUpdataHandle(RtcConnectionListener mRtcStatsUpdataHandle) {
        if (agoraFilter != null) {
            agoraFilter.addMRtcStatsUpdataHandle(mRtcStatsUpdataHandle);
        }
    }

    @Override
    public void addMRtcAudioStatsUpdataHandler(RtcStatsListener handler) {
        if (agoraFilter != null) {
            agoraFilter.addMRtcAudioStatsUpdataHandler(handler);
        }
    }

    @Override
    public void addMRtcPusherHandler(MRtcPusherHandler handler) {
        if (agoraFilter != null) {
            agoraFilter.addMRtcPusherHandler(handler);
        }
    }

    @Override
    public void addMRtcAnchorStatusHandle(AnchorEventListener handle) {
        if (agoraFilter != null) {
            agoraFilter.addMRtcAnchorStatusHandle(handle);
        }
    }

    /**
     * The handler is neither stored nor forwarded, so surround-music events are not delivered
     * through this pipeline.
     */
    @Override
    public void addMRtcSurroundMusicHander(MRtcSurroundMusicHander handler) {
    }

    /**
     * Stores the handler as well as registering it now, because both start methods register
     * eventHandler on the filter again.
     */
    @Override
    public void addEventHandler(MRtcEventHandler handler) {
        this.eventHandler = handler;
        if (agoraFilter != null) {
            agoraFilter.addEventHandler(handler);
        }
    }

    @Override
    public void addMRtcChannelHandler(MRtcChannelHandler handler) {
        if (agoraFilter != null) {
            agoraFilter.addMRtcChannelHandler(handler);
        }
    }

    @Override
    public void addMRtcConnectHandler(MRtcConnectHandler handler) {
        if (agoraFilter != null) {
            agoraFilter.addMRtcConnectHandler(handler);
        }
    }

    /**
     * The filter method has a different name (addExitRoomHandler) but receives the same handler.
     */
    @Override
    public void addMRtcExitRoomHandler(MRtcExitRoomHandler handler) {
        if (agoraFilter != null) {
            agoraFilter.addExitRoomHandler(handler);
        }
    }

    @Override
    public void addMRtcMRtcClientRoleChangedHandler(MRtcClientRoleChangedHandler handler) {
        if (agoraFilter != null) {
            agoraFilter.addMRtcMRtcClientRoleChangedHandler(handler);
        }
    }

    @Override
    public void addMRtcReceiveSeiHandler(MRtcReceiveSeiHandler handler) {
        if (agoraFilter != null) {
            agoraFilter.addMRtcReceiveSeiHandler(handler);
        }
    }

    @Override
    public void addMRtcTokenWillExpireHander(MRtcTokenWillExpireHander handler) {
        if (agoraFilter != null) {
            agoraFilter.addMRtcTokenWillExpireHander(handler);
        }
    }

    /**
     * Video-loss handlers are neither stored nor forwarded here.
     */
    @Override
    public void addMRtcVideoLossHandler(RtcLossListener handler) {
    }

    @Override
    public void addMRtcRealLayloutHandler(MRtcRealLayoutNotifyHander handler) {
        if (agoraFilter != null) {
            agoraFilter.addMRtcRealLayloutHandler(handler);
        }
    }

    @Override
    public void addMRtcAudioHandlerEx(MRtcAudioHandlerEx handler) {
        if (agoraFilter != null) {
            agoraFilter.addMRtcAudioHandlerEx(handler);
        }
    }

    @Override
    public void addMRtcQualityHandler(MRtcQualityHandler handler) {
        if (agoraFilter != null) {
            agoraFilter.addMRtcQualityHandler(handler);
        }
    }

    @Override
    public void adjustPlaybackSignalVolume(int volume) {
        if (agoraFilter != null) {
            agoraFilter.adjustPlaybackSignalVolume(volume);
        }
    }

    @Override
    public void pauseAllEffects() {
        if (agoraFilter != null) {
            agoraFilter.pauseAllEffects();
        }
    }

    @Override
    public void resumeAllEffects() {
        if (agoraFilter != null) {
            agoraFilter.resumeAllEffects();
        }
    }

    @Override
    public void stopAllEffects() {
        if (agoraFilter != null) {
            agoraFilter.stopAllEffects();
        }
    }

    @Override
    public void pauseEffect(int soundId) {
        if (agoraFilter != null) {
            agoraFilter.pauseEffect(soundId);
        }
    }

    @Override
    public void resumeEffect(int soundId) {
        if (agoraFilter != null) {
            agoraFilter.resumeEffect(soundId);
        }
    }

    @Override
    public void stopEffect(int soundId) {
        if (agoraFilter != null) {
            agoraFilter.stopEffect(soundId);
        }
    }

    /**
     * The boolean only reports whether a filter was present. The filter's own outcome of
     * playEffect is not consulted.
     */
    @Override
    public boolean playEffect(int soundId, String filePath, int loopCount, double French, double audioVolume, boolean mBoolean, double audioVolume2) {
        if (agoraFilter != null) {
            agoraFilter.playEffect(soundId, filePath, loopCount, French, audioVolume, mBoolean, audioVolume2);
            return true;
        }
        return false;
    }

    @Override
    public void enableCommMode(boolean enable) {
        if (agoraFilter != null) {
            agoraFilter.enableCommMode(enable);
        }
    }

    @Override
    public void enableAudio(boolean enable) {
        if (agoraFilter != null) {
            agoraFilter.enableAudio(enable);
        }
    }

    @Override
    public void setAudioProfile(int profile, int profileEx) {
        if (agoraFilter != null) {
            agoraFilter.setAudioProfile(profile, profileEx);
        }
    }

    @Override
    public void enableAudioStereo(boolean close) {
        if (agoraFilter != null) {
            agoraFilter.enableAudioStereo(close);
        }
    }

    @Override
    public void enableVideo(boolean enable) {
        if (agoraFilter != null) {
            agoraFilter.enableVideo(enable);
        }
    }

    /**
     * Forwarded string data. With no filter the data is dropped without notice.
     */
    @Override
    public void sendConferenceDate(String data) {
        if (agoraFilter != null) {
            agoraFilter.sendConferenceDate(data);
        }
    }

    @Override
    public void setRunOnSimulators(boolean bSimulators) {
        if (agoraFilter != null) {
            agoraFilter.setRunOnSimulators(bSimulators);
        }
    }

    /**
     * Kept in avFlag so the start methods can apply it again, since the filter may be reconfigured
     * when recording begins.
     */
    @Override
    public void setAvFlag(int avFlag) {
        this.avFlag = avFlag;
        if (agoraFilter != null) {
            agoraFilter.setAvFlag(avFlag);
        }
    }

    @Override
    public void setRtcEventHandlerAdapter(RtcHandlerAdapter mHandlerAdapter) {
        if (agoraFilter != null) {
            agoraFilter.setRtcHandlerAdapter(mHandlerAdapter);
        }
    }

    /**
     * Stored for replay as well as forwarded now, so both paths reach the filter.
     */
    @Override
    public void setRoomType(int roomType) {
        this.roomType = roomType;
        if (agoraFilter != null) {
            agoraFilter.setRoomType(roomType);
        }
    }

    /**
     * Only stored. The filter receives the mode together with roomModeFlag in the start methods,
     * and only if the mode is not -1.
     */
    @Override
    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
    }

    /**
     * As above. The flag is sent to the filter with the mode at start time, not now.
     */
    @Override
    public void setRoomMode(int roomMode, boolean roomModeFlag) {
        this.roomMode = roomMode;
        this.roomModeFlag = roomModeFlag;
    }

    @Override
    public void muteRemoteVideoStream(long uid, boolean mute) {
        if (agoraFilter != null) {
            agoraFilter.muteRemoteVideoStream(uid, mute);
        }
    }

    @Override
    public void adjustRemoteUserVolumeScale(long uid, float scale) {
        if (agoraFilter != null) {
            agoraFilter.adjustRemoteUserVolumeScale(uid, scale);
        }
    }

    @Override
    public void muteRemoteAudioStream(long uid, boolean mute) {
        if (agoraFilter != null) {
            agoraFilter.muteRemoteAudioStream(uid, mute);
        }
    }

    @Override
    public void muteAllRemoteAudioStream(boolean mute) {
        if (agoraFilter != null) {
            agoraFilter.muteAllRemoteAudioStream(mute);
        }
    }

    @Override
    public void muteAllRemoteVideoStream(boolean mute) {
        if (agoraFilter != null) {
            agoraFilter.muteAllRemoteVideoStream(mute);
        }
    }

    @Override
    public void muteLocalVideoStream(boolean mute) {
        if (agoraFilter != null) {
            agoraFilter.muteLocalVideoStream(mute);
        }
    }

    @Override
    public void changeVideoEncodeSize() {
        if (agoraFilter != null) {
            agoraFilter.changeVideoEncodeSize();
        }
    }

    /**
     * Annotated for API level 19 and up, and handled entirely by BasePipeline.
     */
    @Override
    @RequiresApi(api = 19)
    public void setVideoEncodeingBitRate(int i) {
        super.setVideoEncodeingBitRate(i);
    }

    /**
     * With a non-null callback, the filter's audio frame observer is registered and rtcPipeline
     * gets an adapter that passes each SavedFrames to the caller and returns the caller's result.
     * A null callback clears only the rtcPipeline side. Without a filter, nothing changes at all.
     */
    @Override
    public void setOnFrameAvailabelCallback(AudioFrameCallback callback) {
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->AGORA","Screen recording setOnFrameAvailabelCallback >>>>>>>>>>>>>>" + callback);
        if (agoraFilter != null) {
            if (callback != null) {
                agoraFilter.registerAudioFrameObserver(true);
                // The adapter converts the pipeline's AudioRecordController.FrameCallback type
                // into the caller's AudioFrameCallback type without copying frames.
                rtcPipeline.setOnFrameAvailabelCallback(new AudioRecordController.FrameCallback() {
                    @Override
                    public SavedFrames onAudioFrameAvailable(SavedFrames audioFrame) {
                        return callback.onAudioFrameAvailable(audioFrame);
                    }
                });
            } else {
                rtcPipeline.setOnFrameAvailabelCallback(null);
            }
            // The base callback is cleared in both branches, so audio frames reach the caller only
            // through rtcPipeline and never twice.
            super.setOnFrameAvailabelCallback(null);
        }
    }


    @Override
    public void setVoicebackwardsEnable(boolean voicebackwardsEnable) {
        super.setVoicebackwardsEnable(voicebackwardsEnable);
        if (agoraFilter != null) {
            agoraFilter.setVoicebackwardsEnable(voicebackwardsEnable);
        }
    }

    /**
     * Sets businessType after the base call, so the start methods replay this exact value to the
     * filter.
     */
    @Override
    public void setBusinessType(int biz) {
        super.setBusinessType(biz);
        this.businessType = biz;
        if (agoraFilter != null) {
            agoraFilter.setBusinessType(biz);
        }
    }

    /**
     * Returns the filter's result, or -1 when there is no filter.
     */
    @Override
    public int setEnableSpeakerphone(boolean bEnable) {
        if (agoraFilter != null) {
            return agoraFilter.setEnableSpeakerphone(bEnable);
        }
        return -1;
    }

    @Override
    public void setNsStatus(boolean close, int level) {
        if (agoraFilter != null) {
            agoraFilter.setNsStatus(close, level);
        }
    }

    @Override
    public void setVideoEnable(boolean enable) {
        if (agoraFilter != null) {
            agoraFilter.setVideoEnable(enable);
        }
    }

    /**
     * A null parameter string is ignored rather than forwarded.
     */
    @Override
    public void setParameters(String parameters) {
        if (agoraFilter != null && parameters != null) {
            agoraFilter.setEngineParameters(parameters);
        }
    }

    @Override
    public void forwardDownlinkAudio(long uid, boolean enable) {
        if (agoraFilter != null) {
            agoraFilter.forwardDownlinkAudio(uid, enable);
        }
    }

    @Override
    public void setChannelkey(String channelkey) {
        if (agoraFilter != null) {
            agoraFilter.setChannelkey(channelkey);
        }
    }

    @Override
    public void updateChannelkey(String channelkey) {
        if (agoraFilter != null) {
            agoraFilter.updateChannelkey(channelkey);
        }
    }

    @Override
    public void updateRtmpUrl(String URL) {
        if (agoraFilter != null) {
            agoraFilter.updateRtmpUrl(URL);
        }
    }

    @Override
    public void setEncryptionMode(String encryptionMode) {
        if (agoraFilter != null) {
            agoraFilter.setEncryptionMode(encryptionMode);
        }
    }

    @Override
    public void setEncryptionSecret(String encryptionSecret) {
        if (agoraFilter != null) {
            agoraFilter.setEncryptionSecret(encryptionSecret);
        }
    }

    /**
     * Only the music player gets this value, as the music volume. The filter is not involved.
     */
    @Override
    public void setMusicVolume(float textureId) {
        if(musicPlayer != null) {
            musicPlayer.setMusicVolume(textureId);
        }
    }

    /**
     * Base state is updated first. The player's external audio provider setting is applied before
     * the path and URL, so the player is configured before it loads the source.
     */
    @Override
    public void setMusicPath(String musicPath, String url) {
        super.setMusicPath(musicPath,url);
        if(musicPlayer != null) {
            musicPlayer.setExtAudioProvider(1);
            musicPlayer.setMusicPath(musicPath,url);
        }
    }

    @Override
    public void setMusicPitch(int pitch) {
        if(musicPlayer != null) {
            musicPlayer.setMusicPitch(pitch);
        }
    }

    /**
     * The filter's KTV mixing is started before playback, so the mixer is running when the player
     * begins producing audio from the given position.
     */
    @Override
    public void startPlayMusic(long position) {
        if (agoraFilter != null) {
            agoraFilter.startMix_KTV();
        }
        if (musicPlayer != null) {
            musicPlayer.startPlayMusic(position);
        }
    }

    /**
     * Same order as the single-argument version, with looping passed to the player.
     */
    @Override
    public void startPlayMusic(long position, boolean loop) {
        if (agoraFilter != null) {
            agoraFilter.startMix_KTV();
        }
        if (musicPlayer != null) {
            musicPlayer.startPlayMusic(position, loop);
        }
    }

    /**
     * Mixing on the filter stops first, then the player stops.
     */
    @Override
    public void stopPlayMusic() {
        if (agoraFilter != null) {
            agoraFilter.stopMix_KTV();
        }
        if (musicPlayer != null) {
            musicPlayer.stopPlayMusic();
        }
    }

    /**
     * Pause, resume, seek and release touch only the music player. The filter's mixing state is
     * left as it is.
     */
    @Override
    public void pasePlayMusic() {
        if(musicPlayer != null) {
            musicPlayer.pasePlayMusic();
        }
    }

    @Override
    public void resumePlayMusic() {
        if(musicPlayer != null) {
            musicPlayer.resumePlayMusic();
        }
    }

    @Override
    public void seekMusic(long seekPro) {
        if(musicPlayer != null) {
            musicPlayer.seekMusic(seekPro);
        }
    }

    @Override
    public void releasePlayMusic() {
        if(musicPlayer != null) {
            musicPlayer.releasePlayMusic();
        }
    }

    /**
     * Returns 0 when there is no player. getMusicDuration uses the same fallback.
     */
    @Override
    public long getCurrentPos() {
        if (musicPlayer != null) {
            return musicPlayer.getCurrentPos();
        }
        return 0;
    }

    @Override
    public long getMusicDuration() {
        if (musicPlayer != null) {
            return musicPlayer.getMusicDuration();
        }
        return 0;
    }

    /**
     * Falls back to 1.0f, the full volume value, when there is no player, unlike the position
     * getters that return 0.
     */
    @Override
    public float getMusicVolume() {
        if(musicPlayer != null) {
            return musicPlayer.getMusicVolume();
        }
        return 1.0f;
    }

    @Override
    public void setAudioMixingPitch(int position) {
        if (agoraFilter != null) {
            agoraFilter.setAudioMixingPitch(position);
        }
    }

    @Override
    public void setEffectsVolume(double effectsVolume) {
        if (agoraFilter != null) {
            agoraFilter.setEffectsVolume(effectsVolume);
        }
    }

    /**
     * Returns 0 when there is no filter.
     */
    @Override
    public double getEffectsVolume() {
        if (agoraFilter != null) {
            return agoraFilter.getEffectsVolume();
        }
        return 0;
    }

    @Override
    public void setVolumeOfEffects(int soundId, double volume) {
        if (agoraFilter != null) {
            agoraFilter.setVolumeOfEffects(soundId, volume);
        }
    }

    /**
     * Returns the filter's result, or -1 without a filter, like setEnableSpeakerphone.
     */
    @Override
    public int changeRole(int role) {
        if (agoraFilter != null) {
            return agoraFilter.changeRole(role);
        }
        return -1;
    }

    /**
     * Wraps the caller's listener so that each remote stream is handed out as a
     * RemoteVideoRenderer instead of the raw stream. A null listener clears both the cached
     * wrapper and the filter's listener, then returns early.
     */
    @Override
    public void setVideoChannelListenerExt(final RtcEngineApi.RemoteVideoChannelListener videoChannelListener) {
        if (videoChannelListener == null) {
            videoChannelListenerEx = null;
            if (agoraFilter != null) {
                agoraFilter.setVideoChannellistenerEx(null);
            }
            return;
        }
        videoChannelListenerEx = new VideoChannelExListener() {
            @Override
            public void onVideoChannelAdded(long userID, RemoteVideoStream videoStream, int videoWidth, int videoHeight) {
                if (agoraFilter != null) {
                    // Each added channel turns the YUV callback on, even if it is already on.
                    agoraFilter.setYuvCallback(1);
                }
                // The renderer is built from the shared rtcPipeline and resParameter and keyed by
                // the remote user ID.
                RemoteVideoRenderer renderer = new RemoteVideoRenderer(rtcPipeline, resParameter, videoStream, userID);
                // A second add for the same user ID replaces the map entry.
                remoteRenderers.put(userID, renderer);
                Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->AGORA",this.getClass().getSimpleName() + "----onVideoChannelAddedExt: userID=" + userID);
                // The caller receives the renderer, so remote video drawing goes through the
                // pipeline's renderer.
                videoChannelListener.onVideoChannelAdded(userID, renderer, videoWidth, videoHeight);
            }

            @Override
            public void onVideoChannelRemove(long userID, int width) {
                // The renderer is stopped before it is removed from the map. A removal for an
                // unknown user skips the stop and still removes the entry and calls the caller.
                RemoteVideoRenderer renderer = remoteRenderers.get(userID);
                if (renderer != null) {
                    renderer.stopRenderer();
                }
                remoteRenderers.remove(userID);
                // The YUV callback is turned off only when the last renderer is gone. For example,
                // with users 1 and 2 added, removing 1 leaves size 1 and the callback on; removing
                // 2 then makes size 0 and the call is setYuvCallback(0).
                if (remoteRenderers.size() == 0) {
                    if (agoraFilter != null) {
                        agoraFilter.setYuvCallback(0);
                    }
                }
                Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->AGORA",this.getClass().getSimpleName() + "----onVideoChannelRemoveExt: userID=" + userID);
                videoChannelListener.onVideoChannelRemove(userID, width);
            }
        };
        // Registered immediately and again by the start methods from videoChannelListenerEx.
        if (agoraFilter != null) {
            agoraFilter.setVideoChannellistenerEx(videoChannelListenerEx);
        }
    }

    /**
     * Cached for replay in the start methods and forwarded now.
     */
    @Override
    public void setVideoTexturelistener(VideoTextureListener videoChannellistener) {
        this.videoTextureListener = videoChannellistener;
        if (agoraFilter != null) {
            agoraFilter.setVideoTexturelistener(videoChannellistener);
        }
    }

    @Override
    public void setVideoChannelListener(VideoChannelListener videoChannellistener) {
        this.videoChannelListener = videoChannellistener;
        if (agoraFilter != null) {
            agoraFilter.setVideoChannellistener(videoChannellistener);
        }
    }

    /**
     * Muting sets the master audio level to 0 rather than muting the filter's stream. Unmuting
     * restores level 1 and also explicitly unmutes the stream. The base class is updated first in
     * both cases.
     */
    @Override
    public void muteLocalAudioStream(boolean mute) {
        super.muteLocalAudioStream(mute);
        if (agoraFilter != null) {
            if (mute) {
                agoraFilter.setMasterAudioLevel(0);
            } else {
                agoraFilter.setMasterAudioLevel(1);
                agoraFilter.muteLocalAudioStream(false);
            }
        }
    }

    /**
     * The filter's separate muteLocalAudioStreamForEx path is used, without the master-level
     * handling above.
     */
    @Override
    public void muteLocalAudioStreamEx(boolean mute) {
        if (agoraFilter != null) {
            agoraFilter.muteLocalAudioStreamForEx(mute);
        }
    }

    @Override
    public void muteSingerAudioStream(boolean mute) {
        if (agoraFilter != null) {
            agoraFilter.muteSingerAudioStream(mute);
        }
    }

    @Override
    public void setAudioCodecOPUS() {
        if (agoraFilter != null) {
            agoraFilter.setAudioCodecOPUS();
        }
    }

    @Override
    public void setAudioHighQualityParameters(boolean isStereo) {
        if (agoraFilter != null) {
            agoraFilter.setAudioHighQualityParameters(isStereo);
        }
    }

    /**
     * The filter itself serves as the audio input controller, so callers of getAudioInput share
     * the same object that pushes audio.
     */
    @Override
    public AudioRecordController getAudioInput() {
        return agoraFilter;
    }

    @Override
    public void pauseRecording() {
        if (agoraFilter != null) {
            agoraFilter.pauseRecording();
        }
    }

    @Override
    public void resumeRecording() {
        if (agoraFilter != null) {
            agoraFilter.resumeRecording();
        }
    }

    @Override
    public void startSurroundMusicEx(String filename, boolean playback, boolean canPush, int loopCount) {
        if(agoraFilter != null){
            agoraFilter.startSurroundMusicEx(filename,playback,canPush,loopCount);
        }
    }

    /**
     * True only means a filter was present. The filter's startSurroundMusic result is not checked.
     */
    @Override
    public boolean startSurroundMusic(String filename) {
        if(agoraFilter != null){
            agoraFilter.startSurroundMusic(filename);
            return true;
        }
        return false;
    }

    /**
     * The filter is paused first, then the base state, so both stay in step. Resume, seek and stop
     * follow the same order.
     */
    @Override
    public void pauseSurroundMusic() {
        if(agoraFilter != null){
            agoraFilter.pauseSurroundMusic();
        }
        super.pauseSurroundMusic();
    }

    @Override
    public void resumeSurroundMusic() {
        if(agoraFilter != null){
            agoraFilter.resumeSurroundMusic();
        }
        super.resumeSurroundMusic();
    }

    /**
     * The filter takes an int, so the long position is narrowed by the cast; values beyond the int
     * range wrap. The base still receives the full long.
     */
    @Override
    public void seekToSurroundMusic(long position) {
        if(agoraFilter != null){
            agoraFilter.setSurroundMusicPos((int) position);
        }
        super.seekToSurroundMusic(position);
    }

    @Override
    public void stopSurroundMusic_NoDelay() {

    }

    @Override
    public void stopSurroundMusic() {
        if(agoraFilter != null){
            agoraFilter.stopSurroundMusic();
        }
        super.stopSurroundMusic();
    }

    /**
     * Without a filter, the duration comes from the base class, while getSurroundMusicPos returns
     * 0.
     */
    @Override
    public long getSurroundMusicDuration() {
        if(agoraFilter != null){
            return agoraFilter.getSurroundMusicDuration();
        }
        return super.getSurroundMusicDuration();
    }

    @Override
    public long getSurroundMusicPos() {
        if(agoraFilter != null){
            return agoraFilter.getSurroundMusicPos();
        }
        return 0;
    }

    @Override
    public void setVideoMixerBackgroundImgUrl(String url) {
        if(agoraFilter != null){
            agoraFilter.setVideoMixerBackgroundImgUrl(url);
        }
    }

    /**
     * Sets the level on both the filter and the base. The getter prefers the filter's value and
     * uses the base only when there is no filter.
     */
    @Override
    public void setMasterAudioLevel(float t) {
        if(agoraFilter != null){
            agoraFilter.setMasterAudioLevel(t);
        }
        super.setMasterAudioLevel(t);
    }

    @Override
    public float getMasterAudioLevel() {
        if(agoraFilter != null){
            return agoraFilter.getMasterAudioLevel();
        }
        return super.getMasterAudioLevel();
    }

    /**
     * Same pattern as the master level: write to both, read from the filter first.
     */
    @Override
    public void setSlaveAudioLevel(float t) {
        if(agoraFilter != null){
            agoraFilter.setSlaveAudioLevel(t);
        }
        super.setSlaveAudioLevel(t);
    }

    @Override
    public float getSlaveAudioLevel() {
        if(agoraFilter != null){
            return agoraFilter.getSlaveAudioLevel();
        }
        return super.getSlaveAudioLevel();
    }

    @Override
    public void setVideoMixerBitrate(int width, int height, int mediaBaseRate, int videoFps) {
        if(agoraFilter != null){
            agoraFilter.setVideoMixerBitrate(width,height,mediaBaseRate,videoFps);
        }
    }

    /**
     * Recognises only two keys, and any other key returns null. "hashCode" gives the filter's hash
     * code as text, or null when there is no filter.
     */
    @Override
    public String getOptByString(String param) {
        String ret = null;
        if("v3.imWatch".equals(param)){
            ret = agoraFilter.logGetIMWatch();
        }else if("hashCode".equals(param)){
            if(agoraFilter != null) {
                ret = String.valueOf(agoraFilter.hashCode());
            }
        }
        return ret;
    }

    /**
     * Always returns 0, whether or not a filter received the key and value.
     */
    @Override
    public int setMomoParms(int key, String value) {
        if(agoraFilter != null) {
            agoraFilter.setMomoParms(key,value);
        }
        return 0;
    }

    /**
     * Before the base class starts, the cached settings are replayed onto the filter in a fixed
     * order, the room mode is set if one was chosen, the filter becomes rtcPipeline's sound
     * source, and the music player is added as extra audio.
     */
    @Override
    public void startRecordWithNotJoinRoom() {
        Logger.getInstance().d("Pipeline_Normal_pip->PIPLINE->AGORA",this.getClass().getSimpleName() + " startRecord");
        if (agoraFilter != null) {
            agoraFilter.setAvFlag(avFlag);
            agoraFilter.setRoomType(roomType);
            agoraFilter.setBusinessType(businessType);
            agoraFilter.setVideoChannellistener(videoChannelListener);
            agoraFilter.setVideoChannellistenerEx(videoChannelListenerEx);
            agoraFilter.setVideoTexturelistener(videoTextureListener);
            agoraFilter.addEventHandler(eventHandler);
            agoraFilter.setAttachedMode(attachedMode);
        }
        // Only a mode other than -1 reaches the filter, together with roomModeFlag.
        if(roomMode != -1){
            agoraFilter.setRoomMode(roomMode,roomModeFlag);
        }
        // Makes the filter the source of sound for rtcPipeline.
        rtcPipeline.setSourceSound(agoraFilter);
        // pushFilter is the same object as agoraFilter, so this return happens only if it was
        // cleared, and the base start is then skipped.
        if (pushFilter == null)
            return;
        pushFilter.addExtAudio(musicPlayer);
        AudioRecorder audioRecorder = null;
        if (musicPlayer != null){
            // The music player is cast to AudioRecorder, so a player of any other type makes this
            // throw ClassCastException.
            audioRecorder= (AudioRecorder) musicPlayer;
            // Two channels when headset media audio is enabled in MediaConfig, otherwise one. The
            // buffer is set to 2048 at the sample rate from resParameter under the "Agora" tag.
            int channels = MediaConfig.getInstance().getEnableAudioMediaHeadset() ? 2 : 1;
            audioRecorder.setAudioRecorderBuffSize(2048, resParameter.audioSampleRate, channels, "Agora");
        }
        super.startRecordWithNotJoinRoom();
    }

    /**
     * Same sequence as startRecordWithNotJoinRoom. Only the final base call differs.
     */
    @Override
    public void startRecord() {
        Logger.getInstance().d("Pipeline_Normal_pip->PIPLINE->AGORA",this.getClass().getSimpleName() + " startRecord");
        if (agoraFilter != null) {
            agoraFilter.setAvFlag(avFlag);
            agoraFilter.setRoomType(roomType);
            agoraFilter.setBusinessType(businessType);
            agoraFilter.setVideoChannellistener(videoChannelListener);
            agoraFilter.setVideoChannellistenerEx(videoChannelListenerEx);
            agoraFilter.setVideoTexturelistener(videoTextureListener);
            agoraFilter.addEventHandler(eventHandler);
            agoraFilter.setAttachedMode(attachedMode);
        }
        if(roomMode != -1){
            agoraFilter.setRoomMode(roomMode,roomModeFlag);
        }
        rtcPipeline.setSourceSound(agoraFilter);
        if (pushFilter == null)
            return;
        pushFilter.addExtAudio(musicPlayer);
        AudioRecorder audioRecorder = null;
        if (musicPlayer != null){
            audioRecorder= (AudioRecorder) musicPlayer;
            int channels = MediaConfig.getInstance().getEnableAudioMediaHeadset() ? 2 : 1;
            audioRecorder.setAudioRecorderBuffSize(2048, resParameter.audioSampleRate, channels, "Agora");
        }
        super.startRecord();
    }

    /**
     * rtcPipeline is told to stop with the push filter before the base stops. Afterwards, the
     * music player re-registers its headset receiver and its buffer is set to 2048 with
     * resParameter's channel count under a different tag, replacing the headset-based count used
     * at start.
     */
    @Override
    public void stopRecordWithNotLeaveRoom() {
        Logger.getInstance().d("Pipeline_Normal_pip->PIPLINE->AGORA",this.getClass().getSimpleName() + " stopRecord");
        if (rtcPipeline != null){
            rtcPipeline.stopRecordWithNotLeaveRoom(pushFilter);
        }
        super.stopRecordWithNotLeaveRoom();
        if (musicPlayer != null) {
            musicPlayer.registerHeadsetPlugReceiver(resParameter.debugMode);
            AudioRecorder audioRecorder = (AudioRecorder) musicPlayer;
            audioRecorder.setAudioRecorderBuffSize(2048, resParameter.audioSampleRate, resParameter.audioChannels, "Momo");
        }
    }

    /**
     * Same teardown as stopRecordWithNotLeaveRoom, with rtcPipeline.stopRecord and the base
     * stopRecord.
     */
    @Override
    public void stopRecord() {
        Logger.getInstance().d("Pipeline_Normal_pip->PIPLINE->AGORA",this.getClass().getSimpleName() + " stopRecord");
        if (rtcPipeline != null){
            rtcPipeline.stopRecord(pushFilter);
        }
        super.stopRecord();
        if (musicPlayer != null) {
            musicPlayer.registerHeadsetPlugReceiver(resParameter.debugMode);
            AudioRecorder audioRecorder = (AudioRecorder) musicPlayer;
            audioRecorder.setAudioRecorderBuffSize(2048, resParameter.audioSampleRate, resParameter.audioChannels, "Momo");
        }
    }


    @Override
    public void sendCommenMessage(String data) {

    }

    @Override
    public void resetDynamicScaling() {

    }

    @Override
    public void setDynamicScaling(boolean isDynamicScaling) {

    }

    @Override
    public void setCustZoomFlag(boolean isCustFlag) {
    }

    @Override
    public void setOnMemberStateListener(RtcEngineApi.OnMemberStateListener listener) {
    }

    /**
     * Forwards the other room's ID and this user's ID. Unsubscribing needs only the room ID.
     */
    @Override
    public void subscribeOhterRoom(long roomid, int uid) {
        if (agoraFilter != null) {
            agoraFilter.subscribeOhterRoom(roomid, uid);
        }
    }

    @Override
    public void unSubscribeOtherRoom(long roomid) {
        if (agoraFilter != null) {
            agoraFilter.unSubscribeOtherRoom(roomid);
        }
    }

    @Override
    public void setSendFramesForPublised(int num) {

    }

    @Override
    public void setReplaceStream(boolean enable) {

    }

    /**
     * Logs the new mode before forwarding, so the request is recorded even when there is no
     * filter.
     */
    @Override
    public void setStreamReplaceMode(boolean enable) {
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->AGORA",this.getClass().getSimpleName() + "setStreamReplaceMode:" + enable);
        if (agoraFilter != null) {
            agoraFilter.setStreamReplaceMode(enable);
        }
    }

    /**
     * The base class is updated first, then the filter.
     */
    @Override
    public void setAudioOnly(boolean close) {
        super.setAudioOnly(close);
        if (agoraFilter != null){
            agoraFilter.setAudioOnly(close);
        }
    }

    /**
     * The base class records the handler, sample rate and channels. The filter receives only the
     * handler.
     */
    @Override
    public void setAudioOnlyModel(MRtcAudioHandler mRtcAudioHandler, int sampleRate, int channels) {
        super.setAudioOnlyModel(mRtcAudioHandler,sampleRate,channels);
        if (agoraFilter != null){
            agoraFilter.addMRtcAudioHandler(mRtcAudioHandler);
        }
    }

    /**
     * Unlike changeRole, this returns no result from the filter.
     */
    @Override
    public void setRole(int isHost) {
        if (agoraFilter != null){
            agoraFilter.setRole(isHost);
        }
    }

    /**
     * The request is forwarded to the filter's dual-stream mode switch.
     */
    @Override
    public void enableExternStream(boolean isExect) {
        if (agoraFilter != null){
            agoraFilter.enableDualStreamMode(isExect);
        }
    }

    @Override
    public void linkOtherAnchor(long mToken, long userId) {
        if (agoraFilter != null) {
            agoraFilter.linkOtherAnchor(mToken,userId);
        }
    }

    @Override
    public void unlinkOtherAnchor(long mToken, long userId) {
        if (agoraFilter != null) {
            agoraFilter.unlinkOtherAnchor(mToken,userId);
        }
    }

    /**
     * PCM callbacks are not switched here. Recorded PCM data reaches callers only through
     * setRecordPcmDataCallback.
     */
    @Override
    public void enablePcmDataCallBack(boolean b) {
    }

    @Override
    public void setRecordPcmDataCallback(pcmDataAvailableCallback listener) {
        if (agoraFilter != null){
            agoraFilter.setRecordPcmDataCallback(listener);
        }
    }

    @Override
    public void enableWebSdkInteroperability(boolean b) {
        if (agoraFilter != null){
            agoraFilter.enableWebSdkInteroperability(b);
        }
    }

    /**
     * Stored for the start methods and forwarded now. The call is logged whether or not a filter
     * exists.
     */
    @Override
    public void setAttachedMode(boolean mode) {
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->AGORA",this.getClass().getSimpleName() + "setAttachedMode:" + mode);
        this.attachedMode = mode;
        if (agoraFilter != null){
            agoraFilter.setAttachedMode(mode);
        }
    }

    @Override
    public void enableConfLog(boolean b, String logFile) {
        if (agoraFilter != null){
            agoraFilter.enableConfLog(b, logFile);
        }
    }

    /**
     * Forwards the default route choice. setForceChangeAudioRouter forwards a forced reset
     * together with the speaker state.
     */
    @Override
    public void setDefaultAudioRoutetoSpeakerphone(boolean bZero) {
        if (agoraFilter != null){
            agoraFilter.setDefaultAudioRoutetoSpeakerphone(bZero);
        }
    }

    @Override
    public void setForceChangeAudioRouter(boolean bForceReset,boolean bSpeakeron) {
        if (agoraFilter != null){
            agoraFilter.setForceChangeAudioRouter(bForceReset, bSpeakeron);
        }
    }

    @Override
    public void setReconnectTimeoutSeconds(int reconnectTimeoutSeconds) {
        if (agoraFilter != null){
            agoraFilter.setReconnectTimeoutSeconds(reconnectTimeoutSeconds);
        }
    }

    // Upload rate in kbit/s since the previous call; a non-positive byte delta is returned as is.
    @Override
    public int getCurNetState() {
        // On the first call, lastSampleTime is set to now, so the elapsed time is about 0 and a
        // positive byte delta usually reports 0.
        if(lastSampleTime == 0){
            lastSampleTime = System.currentTimeMillis();
        }
        // When there is no filter, the method returns 0 and leaves both baselines untouched.
        int netKBitrate = 0;
        if(agoraFilter != null) {
            // The written-byte delta since the last call is narrowed to int before the sign test.
            int frameBitrate = (int) (agoraFilter.getWriteByte() - lastWriteByte);
            if(frameBitrate > 0) {
                // Bytes per millisecond times 1000 times 8 gives bits per second, and dividing by
                // 1024 gives kbit. For example, 250000 bytes over 1000 ms is 250 bytes/ms, which
                // is 2000000 bit/s, and the method returns 1953.
                // With no elapsed time there is no rate to report, so the rate stays 0.
                long elapsed = System.currentTimeMillis() - lastSampleTime;
                if(elapsed > 0){
                    float aver = 1.0f * frameBitrate / elapsed;
                    int bitrate = (int) (aver * 1000 * 8);
                    netKBitrate = bitrate / 1024;
                }
            }else{
                netKBitrate = frameBitrate;
            }
            // Both baselines move forward after each call that has a filter, so each result covers
            // only the time since the previous call.
            lastWriteByte = agoraFilter.getWriteByte();
            lastSampleTime = System.currentTimeMillis();
        }
        return netKBitrate;
    }

    @Override
    public void enableMulPusherInRoom(boolean enable) {
        if (agoraFilter != null){
            agoraFilter.enableMulPusherInRoom(enable);
        }
    }

    /**
     * Forwards the video choice and the pusher ID as given. No local state is kept.
     */
    @Override
    public void requestExpectStream(int canVideo, int pusherid) {
        if (agoraFilter != null){
            agoraFilter.requestExpectStream(canVideo, pusherid);
        }
    }

}
