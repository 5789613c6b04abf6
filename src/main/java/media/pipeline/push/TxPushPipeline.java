/*
 * Adapts the RtcEngineApi calls onto one push filter that RtcPipelineFactory builds at
 * construction time. Most methods forward to txPushFilter when it is non-null, and some also
 * update the inherited base pipeline so both keep the same value. Music playback calls go to the
 * inherited musicPlayer instead. Several settings and listeners are cached in fields so that
 * startRecord can apply them to the filter again in a fixed order before the base pipeline starts.
 * Callers are expected to configure first, then call startRecord, and later stopRecord, which puts
 * the music recorder back into its non-push buffer setup.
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
import com.dorviria.pipline.meidautil.PipelineConcurrentHashMap;

import media.base.api.listener.VideoChannelListener;
import media.engine.audio.MixingStatusHandler;
import media.engine.audio.music.player.AudioRecorder;
import media.factory.pipeline.audio.MusicPlayer;
import media.engine.core.config.MediaConfig;
import app.push.stats.Logger;
import media.pipeline.listener.AudioFrameCallback;
import audio.playback.AudioRecordController;
import camera.control.VideoSource;
import app.rtc.api.RtcEngineApi;
import media.engine.pipeline.impl.render.RemoteVideoRenderer;
import rtc.pipeline.AnchorEventListener;
import rtc.pipeline.RtcConnectionListener;
import rtc.pipeline.RtcLossListener;
import rtc.pipeline.RtcPipeline;
import rtc.pipeline.RtcPipelineFactory;
import rtc.pipeline.RtcStatsDetailListener;
import rtc.pipeline.RtcStatsListener;
import rtc.pipeline.VideoChannelCallback;
import media.engine.rtc.VideoChannelListenerEx;
import media.engine.rtc.render.VideoRenderer;
import media.engine.rtc.tx.RtcHandlerAdapter;
import media.engine.rtc.tx.TxPushFilter;

import java.security.InvalidParameterException;
import java.util.ArrayList;

/**
 * The inherited codec and txPushFilter refer to the same object; codec is used where the base type
 * is enough, and txPushFilter where push-specific calls are needed.
 */
public class TxPushPipeline extends BasePipeline implements RtcEngineApi {

    /**
     * Set only by the constructors to the same object as codec. Each constructor throws unless the
     * factory returns a TxPushFilter, so the field is non-null after construction unless code
     * outside reassigns this public field.
     */
    public TxPushFilter txPushFilter;
    /**
     * Maps each remote channel id to the wrapper renderer made for it in onVideoChannelAdded. The
     * matching onVideoChannelRemove stops the wrapper and removes its entry.
     */
    public PipelineConcurrentHashMap<Long, RemoteVideoRenderer> remoteRenderers = new PipelineConcurrentHashMap<>();
    /**
     * Cached so startRecord can pass it to the filter again; setAttachedMode also forwards it at
     * once.
     */
    public boolean attachedMode = false;
    /**
     * Cached and replayed to the filter in startRecord; setAvFlag replaces this starting value.
     */
    public int avFlag = 2;
    /**
     * Passed to the filter in startRecord even while it still holds the -1 default.
     */
    public int roomType = -1;
    /**
     * -1 means no room mode was set, and startRecord then skips setRoomMode on the filter
     * entirely.
     */
    public int roomMode = -1;
    /**
     * Only the two-argument setRoomMode changes this; the one-argument form keeps the previous
     * value.
     */
    public boolean roomModeFlag = false;
    /**
     * Holds only the most recently added handler, and startRecord adds that one to the filter
     * again.
     */
    public MRtcEventHandler eventHandler;
    /**
     * These listener fields are cached for the same startRecord replay. videoChannelListenerEx
     * holds the wrapper built in setVideoChannelListenerExt, not the caller's listener.
     */
    public VideoChannelListener videoChannelListener;
    public VideoChannelCallback videoTextureListener;
    public VideoChannelListenerEx videoChannelListenerEx;

    /**
     * The note argument is passed through to the factory. A factory result of any other type
     * raises InvalidParameterException, so no instance exists without a filter.
     */
    public TxPushPipeline(@NonNull Context context, @NonNull RtcPipeline rtcPipeline
            , @NonNull VideoSource videoSource, @NonNull MediaConfig mediaConfig
            , @NonNull MusicPlayer conmusicConfig, String note) {
        super(context, rtcPipeline, videoSource, mediaConfig, conmusicConfig);
        // codec is assigned before the type check, so the base-class field and txPushFilter end up
        // referring to the same object.
        codec = RtcPipelineFactory.createTxPushFilter(getContext(),
                this.rtcPipeline, this.rtcPipeline.getRootRender(), this.rtcPipeline.getPostEvent(),
                mediaConfig, note);
        if (codec instanceof TxPushFilter) {
            txPushFilter = (TxPushFilter) codec;
        } else {
            throw new InvalidParameterException("createtxPushFilter create must instanceof txPushFilter");
        }
    }

    /**
     * Same as the other constructor except that the factory overload without a note is used.
     */
    public TxPushPipeline(@NonNull Context context, @NonNull RtcPipeline rtcPipeline
            , @NonNull VideoSource videoSource, @NonNull MediaConfig mediaConfig
            , @NonNull MusicPlayer conmusicConfig) {
        super(context, rtcPipeline, videoSource, mediaConfig, conmusicConfig);
        codec = RtcPipelineFactory.createTxPushFilter(getContext(),
                this.rtcPipeline, this.rtcPipeline.getRootRender(), this.rtcPipeline.getPostEvent(),
                mediaConfig);
        if (codec instanceof TxPushFilter) {
            txPushFilter = (TxPushFilter) codec;
        } else {
            throw new InvalidParameterException("createtxPushFilter create must instanceof txPushFilter");
        }
    }

    /**
     * Accepted and ignored; the codec is not changed.
     */
    @Override
    public void setAudioCodecOPUS() {

    }

    /**
     * Reads the filter's level first and uses the base-class value only when there is no filter.
     */
    @Override
    public float getMasterAudioLevel() {
        if (txPushFilter != null) {
            return txPushFilter.getMasterAudioLevel();
        } else {
            return super.getMasterAudioLevel();
        }
    }

    @Override
    public float getSlaveAudioLevel() {
        if (txPushFilter != null) {
            return txPushFilter.getSlaveAudioLevel();
        } else {
            return super.getSlaveAudioLevel();
        }
    }

    /**
     * Writing to both the filter and the base keeps the base copy current for the getter's
     * fallback path.
     */
    @Override
    public void setSlaveAudioLevel(float level) {
        if (txPushFilter != null) {
            txPushFilter.setSlaveAudioLevel(level);
        }
        super.setSlaveAudioLevel(level);
    }

    @Override
    public void setMasterAudioLevel(float level) {
        if (txPushFilter != null) {
            txPushFilter.setMasterAudioLevel(level);
        }
        super.setMasterAudioLevel(level);
    }

    /**
     * Logs the request before forwarding so the change can be traced even when no filter is
     * present.
     */
    @Override
    public void setStreamReplaceMode(boolean replace) {
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->AGORA", getClass().getSimpleName() + "setStreamReplaceMode:" + replace);
        if (txPushFilter != null) {
            txPushFilter.setStreamReplaceMode(replace);
        }
    }

    @Override
    public void setVideoEnable(boolean enable) {

    }

    /**
     * Mute is done through the filter's master level, not a filter mute flag. Unmute sets the
     * level to 1 and also clears the filter's own local-audio mute. Example: after
     * setMasterAudioLevel(0.5), mute(true) gives 0 and mute(false) gives 1, not 0.5.
     */
    @Override
    public void muteLocalAudioStream(boolean mute) {
        super.muteLocalAudioStream(mute);
        if (txPushFilter != null) {
            if (mute) {
                txPushFilter.setMasterAudioLevel(0);
            } else {
                txPushFilter.setMasterAudioLevel(1);
                txPushFilter.muteLocalAudioStream(false);
            }
        }
    }

    /**
     * Uses the filter's separate Ex mute path and leaves the master level and the base pipeline
     * unchanged.
     */
    @Override
    public void muteLocalAudioStreamEx(boolean mute) {
        if (txPushFilter != null) {
            txPushFilter.muteLocalAudioStreamForEx(mute);
        }
    }

    @Override
    public void muteLocalVideoStream(boolean mute) {
        if (txPushFilter != null) {
            txPushFilter.muteLocalVideoStream(mute);
        }
    }

    /**
     * The remote mute calls below forward as they are; nothing is cached, so they are not replayed
     * by startRecord.
     */
    @Override
    public void muteAllRemoteVideoStream(boolean mute) {
        if (txPushFilter != null) {
            txPushFilter.muteAllRemoteVideoStream(mute);
        }
    }

    @Override
    public void setDynamicScaling(boolean dynamicScaling) {

    }

    @Override
    public void resetDynamicScaling() {

    }

    @Override
    public void setReplaceStream(boolean replaceStream) {

    }

    @Override
    public void setCustZoomFlag(boolean zoomFlag) {

    }

    @Override
    public void enableWebSdkInteroperability(boolean enable) {

    }

    @Override
    public void muteAllRemoteAudioStream(boolean mute) {
        if (txPushFilter != null) {
            txPushFilter.muteAllRemoteAudioStream(mute);
        }
    }

    @Override
    public void muteRemoteAudioStream(long uid, boolean mute) {
        if (txPushFilter != null) {
            txPushFilter.muteRemoteAudioStream(uid, mute);
        }
    }

    @Override
    public void muteRemoteVideoStream(long uid, boolean mute) {
        if (txPushFilter != null) {
            txPushFilter.muteRemoteVideoStream(uid, mute);
        }
    }

    /**
     * Stored as well as forwarded so startRecord can attach the same listener to the filter again.
     */
    @Override
    public void setVideoChannelListener(VideoChannelListener lis) {
        videoChannelListener = lis;
        if (txPushFilter != null) {
            txPushFilter.setVideoChannellistener(lis);
        }
    }

    /**
     * A null listener clears both the cached wrapper and the filter's Ex listener. Otherwise the
     * caller's listener is wrapped so that each remote renderer the filter reports reaches the
     * caller as a RemoteVideoRenderer tied to this pipeline.
     */
    @Override
    public void setVideoChannelListenerExt(RtcEngineApi.RemoteVideoChannelListener lis) {
        if (lis == null) {
            videoChannelListenerEx = null;
            if (txPushFilter != null) {
                txPushFilter.setVideoChannellistenerEx(null);
            }
            return;
        }
        VideoChannelListenerEx videoChannelListenerEx = new VideoChannelListenerEx() {
            @Override
            public void onVideoChannelAdded(long channelId, VideoRenderer render, int width, int height) {
                // rtcPipeline and resParameter are read when the channel is added, not when the
                // listener is registered, so later parameter changes apply to new channels.
                RemoteVideoRenderer remoteVideoRenderer = new RemoteVideoRenderer(rtcPipeline, resParameter, render, channelId);
                // A repeated channel id replaces the earlier map entry.
                remoteRenderers.put(channelId, remoteVideoRenderer);
                Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->AGORA", getClass().getSimpleName() + "----onVideoChannelAddedExt: userID=" + channelId);
                lis.onVideoChannelAdded(channelId, remoteVideoRenderer, width, height);
            }

            @Override
            public void onVideoChannelRemove(long channelId, int rotation) {
                // Stopping comes before removal so the renderer stops while the map still refers
                // to it. An unknown id gives null and skips the stop, and removing it does
                // nothing.
                RemoteVideoRenderer videoRenderer = remoteRenderers.get(channelId);
                if (videoRenderer != null) {
                    videoRenderer.stopRenderer();
                }
                remoteRenderers.remove(channelId);
                Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->AGORA", getClass().getSimpleName() + "----onVideoChannelRemoveExt: userID=" + channelId);
                // The caller hears about the removal only after the wrapper has been stopped and
                // dropped from the map.
                lis.onVideoChannelRemove(channelId, rotation);
            }
        };
        // Caching the wrapper, not lis, means the startRecord replay installs the same wrapping
        // behaviour.
        this.videoChannelListenerEx = videoChannelListenerEx;

        if (txPushFilter != null) {
            txPushFilter.setVideoChannellistenerEx(videoChannelListenerEx);
        }
    }

    /**
     * Stored for replay in startRecord as well as forwarded now.
     */
    @Override
    public void setVideoTexturelistener(VideoChannelCallback lis) {
        videoTextureListener = lis;
        if (txPushFilter != null) {
            txPushFilter.setVideoTexturelistener(lis);
        }
    }

    /**
     * The add calls below only forward to the filter. They are not cached, so unlike
     * addEventHandler they are not registered again in startRecord.
     */
    @Override
    public void addMRtcPusherHandler(MRtcPusherHandler handler) {
        if (txPushFilter != null) {
            txPushFilter.addMRtcPusherHandler(handler);
        }
    }

    /**
     * Only this handler is remembered; each call replaces the cached one used by startRecord.
     */
    @Override
    public void addEventHandler(MRtcEventHandler handler) {
        this.eventHandler = handler;
        if (txPushFilter != null) {
            txPushFilter.addEventHandler(handler);
        }
    }

    @Override
    public void setVideoMixerBitrate(int bitrate, int fps, int aLevel, int lowLevel) {
        if (txPushFilter != null) {
            txPushFilter.setVideoMixerBitrate(bitrate, fps, aLevel, lowLevel);
        }
    }

    @Override
    public void setVideoMixerBackgroundImgUrl(String url) {
        if (txPushFilter != null) {
            txPushFilter.setVideoMixerBackgroundImgUrl(url);
        }
    }

    @Override
    public void addMRtcQualityHandler(MRtcQualityHandler handler) {
        if (txPushFilter != null) {
            txPushFilter.addMRtcQualityHandler(handler);
        }
    }

    @Override
    public void setRunOnSimulators(boolean enable) {
        if (txPushFilter != null) {
            txPushFilter.setRunOnSimulators(enable);
        }
    }

    @Override
    public void addMRtcConnectHandler(MRtcConnectHandler handler) {
        if (txPushFilter != null) {
            txPushFilter.addMRtcConnectHandler(handler);
        }
    }

    @Override
    public void addMRtcChannelHandler(MRtcChannelHandler handler) {
        if (txPushFilter != null) {
            txPushFilter.addMRtcChannelHandler(handler);
        }
    }

    @Override
    public void addMRtcLRemoteStatsUpdataHandle(RtcStatsDetailListener updataLoss) {
        if (txPushFilter != null) {
            txPushFilter.addMRtcLRemoteStatsUpdataHandle(updataLoss);
        }
    }

    @Override
    public void addMRtcStatsUpdataHandle(RtcConnectionListener updata) {
        if (txPushFilter != null) {
            txPushFilter.addMRtcStatsUpdataHandle(updata);
        }
    }

    @Override
    public void addMRtcAudioStatsUpdataHandler(RtcStatsListener audioStatsUpdataHandler) {
        if (txPushFilter != null) {
            txPushFilter.addMRtcAudioStatsUpdataHandler(audioStatsUpdataHandler);
        }
    }

    /**
     * Accepted and ignored; the listener is not registered anywhere.
     */
    @Override
    public void addMRtcVideoLossHandler(RtcLossListener videoLossHandler) {

    }

    @Override
    public void addMRtcAnchorStatusHandle(AnchorEventListener handler) {
        if (txPushFilter != null) {
            txPushFilter.addMRtcAnchorStatusHandle(handler);
        }
    }

    @Override
    public void addMRtcTokenWillExpireHander(MRtcTokenWillExpireHander hander) {
        if (txPushFilter != null) {
            txPushFilter.addMRtcTokenWillExpireHander(hander);
        }
    }

    /**
     * Accepted and ignored; surround-music events are not routed to this handler.
     */
    @Override
    public void addMRtcSurroundMusicHander(MRtcSurroundMusicHander hander) {

    }

    @Override
    public void addMRtcMRtcClientRoleChangedHandler(MRtcClientRoleChangedHandler handler) {
        if (txPushFilter != null) {
            txPushFilter.addMRtcMRtcClientRoleChangedHandler(handler);
        }
    }

    @Override
    public void addMRtcReceiveSeiHandler(MRtcReceiveSeiHandler handler) {
        if (txPushFilter != null) {
            txPushFilter.addMRtcReceiveSeiHandler(handler);
        }
    }

    @Override
    public void addMRtcRealLayloutHandler(MRtcRealLayoutNotifyHander hander) {
        if (txPushFilter != null) {
            txPushFilter.addMRtcRealLayloutHandler(hander);
        }
    }

    @Override
    public void addMRtcMixingStatusHandle(MixingStatusHandler handler) {
        if (txPushFilter != null) {
            txPushFilter.addMRtcMixingStatusHandle(handler);
        }
    }

    /**
     * Accepted and ignored.
     */
    @Override
    public void addMRtcExitRoomHandler(MRtcExitRoomHandler handler) {

    }

    /**
     * Music volume and the other music calls go to the inherited musicPlayer, not to the filter.
     */
    @Override
    public void setMusicVolume(float volume) {
        if (musicPlayer != null) {
            musicPlayer.setMusicVolume(volume);
        }
    }

    /**
     * Returns 1 when there is no music player.
     */
    @Override
    public float getMusicVolume() {
        if (musicPlayer != null) {
            return musicPlayer.getMusicVolume();
        }
        return 1;
    }

    @Override
    public void setEffectsVolume(double volume) {
        if (txPushFilter != null) {
            txPushFilter.setEffectsVolume(volume);
        }
    }

    /**
     * Returns true whether or not a filter exists; the filter's own result is not checked.
     */
    @Override
    public boolean playEffect(int soundId, String path, int loopCount, double pitch, double pan, boolean publish, double gain) {
        if (txPushFilter != null) {
            txPushFilter.playEffect(soundId, path, loopCount, pitch, pan, publish, gain);
        }
        return true;
    }

    @Override
    public void setVolumeOfEffects(int soundId, double volume) {
        if (txPushFilter != null) {
            txPushFilter.setVolumeOfEffects(soundId, volume);
        }
    }

    @Override
    public void stopEffect(int soundId) {
        if (txPushFilter != null) {
            txPushFilter.stopEffect(soundId);
        }
    }

    @Override
    public void stopAllEffects() {
        if (txPushFilter != null) {
            txPushFilter.stopAllEffects();
        }
    }

    /**
     * Cached and forwarded; startRecord sends the cached value again.
     */
    @Override
    public void setAvFlag(int avFlag) {
        this.avFlag = avFlag;
        if (txPushFilter != null) {
            txPushFilter.setAvFlag(avFlag);
        }
    }

    /**
     * Cached and forwarded, then sent again by startRecord.
     */
    @Override
    public void setRoomType(int roomType) {
        this.roomType = roomType;
        if (txPushFilter != null) {
            txPushFilter.setRoomType(roomType);
        }
    }

    /**
     * Only cached. The filter receives the mode in startRecord, together with the current
     * roomModeFlag.
     */
    @Override
    public void setRoomMode(int roomMode) {
        this.roomMode = roomMode;
    }

    /**
     * Stores both values for startRecord, which calls the filter's two-argument setRoomMode.
     */
    @Override
    public void setRoomMode(int roomMode, boolean useMixAudio) {
        this.roomMode = roomMode;
        this.roomModeFlag = useMixAudio;
    }

    /**
     * The base is updated first and the inherited businessType is then set directly, so
     * startRecord replays the same value to the filter.
     */
    @Override
    public void setBusinessType(int businessType) {
        super.setBusinessType(businessType);
        this.businessType = businessType;
        if (txPushFilter != null) {
            txPushFilter.setBusinessType(businessType);
        }
    }

    /**
     * Delegates to the base only; the filter is not told about the bitrate here.
     */
    @Override
    @RequiresApi(api = 19)
    public void setVideoEncodeingBitRate(int bitRate) {
        super.setVideoEncodeingBitRate(bitRate);
    }

    @Override
    public void requestExpectStream(int bitrate, int videoCaptureFps) {
        if (txPushFilter != null) {
            txPushFilter.requestExpectStream(bitrate, videoCaptureFps);
        }
    }

    /**
     * Returns 0 whatever the filter does with the code and content.
     */
    @Override
    public int setMomoParms(int code, String content) {
        if (txPushFilter != null) {
            txPushFilter.setMomoParms(code, content);
        }
        return 0;
    }

    @Override
    public void enableVideo(boolean enabled) {
        if (txPushFilter != null) {
            txPushFilter.enableVideo(enabled);
        }
    }

    @Override
    public void setNsStatus(boolean aec, int aecLevel) {
        if (txPushFilter != null) {
            txPushFilter.setNsStatus(aec, aecLevel);
        }
    }

    /**
     * Accepted and ignored; PCM delivery is set through setRecordPcmDataCallback instead.
     */
    @Override
    public void enablePcmDataCallBack(boolean pcmDataCallBack) {

    }

    @Override
    public void setRecordPcmDataCallback(pcmDataAvailableCallback pcmDataObserver) {
        if (txPushFilter != null) {
            txPushFilter.setRecordPcmDataCallback(pcmDataObserver);
        }
    }

    @Override
    public void setAudioProfile(int fmt, int channel) {
        if (txPushFilter != null) {
            txPushFilter.setAudioProfile(fmt, channel);
        }
    }

    @Override
    public void resumeRecording() {
        if (txPushFilter != null) {
            txPushFilter.resumeRecording();
        }
    }

    @Override
    public void pauseRecording() {
        if (txPushFilter != null) {
            txPushFilter.pauseRecording();
        }
    }

    @Override
    public void changeVideoEncodeSize() {
        if (txPushFilter != null) {
            txPushFilter.changeVideoEncodeSize();
        }
    }

    @Override
    public void enableCommMode(boolean enableCommMode) {
        if (txPushFilter != null) {
            txPushFilter.enableCommMode(enableCommMode);
        }
    }

    @Override
    public void setAudioMixingPitch(int pitch) {
        if (txPushFilter != null) {
            txPushFilter.setAudioMixingPitch(pitch);
        }
    }

    @Override
    public void adjustPlaybackSignalVolume(int playbackVolume) {
        if (txPushFilter != null) {
            txPushFilter.adjustPlaybackSignalVolume(playbackVolume);
        }
    }

    /**
     * The external-stream switch is applied as the filter's dual-stream mode.
     */
    @Override
    public void enableExternStream(boolean externStream) {
        if (txPushFilter != null) {
            txPushFilter.enableDualStreamMode(externStream);
        }
    }

    @Override
    public void enableConfLog(boolean enableLog, String logPath) {
        if (txPushFilter != null) {
            txPushFilter.enableConfLog(enableLog, logPath);
        }
    }

    /**
     * Accepted and ignored; stereo is not changed here.
     */
    @Override
    public void enableAudioStereo(boolean stereo) {

    }

    @Override
    public void enableAudio(boolean enabled) {
        if (txPushFilter != null) {
            txPushFilter.enableAudio(enabled);
        }
    }

    @Override
    public void setDefaultAudioRoutetoSpeakerphone(boolean enable) {
        if (txPushFilter != null) {
            txPushFilter.setDefaultAudioRoutetoSpeakerphone(enable);
        }
    }

    @Override
    public void setForceChangeAudioRouter(boolean forceChange, boolean enableSpeakerPhone) {
        if (txPushFilter != null) {
            txPushFilter.setForceChangeAudioRouter(forceChange, enableSpeakerPhone);
        }
    }

    @Override
    public void sendConferenceDate(String message) {
        if (txPushFilter != null) {
            txPushFilter.sendConferenceDate(message);
        }
    }

    @Override
    public void sendCommenMessage(String message) {
        if (txPushFilter != null) {
            txPushFilter.sendCommenMessage(message);
        }
    }

    /**
     * A null parameter string is dropped without reaching the filter.
     */
    @Override
    public void setParameters(String parameters) {
        if (txPushFilter != null && parameters != null) {
            txPushFilter.setEngineParameters(parameters);
        }
    }

    @Override
    public void setReconnectTimeoutSeconds(int seconds) {
        if (txPushFilter != null) {
            txPushFilter.setReconnectTimeoutSeconds(seconds);
        }
    }

    @Override
    public void setEncryptionMode(String mode) {
        if (txPushFilter != null) {
            txPushFilter.setEncryptionMode(mode);
        }
    }

    @Override
    public void setEncryptionSecret(String secret) {
        if (txPushFilter != null) {
            txPushFilter.setEncryptionSecret(secret);
        }
    }

    @Override
    public void startSurroundMusicEx(String filePath, boolean ifPublish, boolean bLocalPlay, int playTimes) {
        if (txPushFilter != null) {
            txPushFilter.startSurroundMusicEx(filePath, ifPublish, bLocalPlay, playTimes);
        }
    }

    /**
     * Returns false in every case, even after forwarding the start to the filter.
     */
    @Override
    public boolean startSurroundMusic(String playStartMs) {
        if (txPushFilter != null) {
            txPushFilter.startSurroundMusic(playStartMs);
        }
        return false;
    }

    /**
     * The base is updated before the filter for both this toggle and setAudioOnly.
     */
    @Override
    public void setVoicebackwardsEnable(boolean state) {
        super.setVoicebackwardsEnable(state);
        if (txPushFilter != null) {
            txPushFilter.setVoicebackwardsEnable(state);
        }
    }

    @Override
    public void setAudioOnly(boolean isAudioOnly) {
        super.setAudioOnly(isAudioOnly);
        if (txPushFilter != null) {
            txPushFilter.setAudioOnly(isAudioOnly);
        }
    }

    /**
     * Returns 0 without a filter. The duration getter below falls back to the base pipeline
     * instead.
     */
    @Override
    public long getSurroundMusicPos() {
        if (txPushFilter != null) {
            return txPushFilter.getSurroundMusicPos();
        }
        return 0;
    }

    @Override
    public long getSurroundMusicDuration() {
        if (txPushFilter != null) {
            return txPushFilter.getSurroundMusicDuration();
        }
        return super.getSurroundMusicDuration();
    }

    /**
     * Stop, resume and pause reach the filter first and then the base pipeline, so both follow the
     * same playback state.
     */
    @Override
    public void stopSurroundMusic() {
        if (txPushFilter != null) {
            txPushFilter.stopSurroundMusic();
        }
        super.stopSurroundMusic();
    }

    @Override
    public void resumeSurroundMusic() {
        if (txPushFilter != null) {
            txPushFilter.resumeSurroundMusic();
        }
        super.resumeSurroundMusic();
    }

    @Override
    public void pauseSurroundMusic() {
        if (txPushFilter != null) {
            txPushFilter.pauseSurroundMusic();
        }
        super.pauseSurroundMusic();
    }

    /**
     * The filter takes an int, so positions above Integer.MAX_VALUE wrap. For example 2147483648
     * becomes -2147483648 for the filter, while the base still gets the full long value.
     */
    @Override
    public void seekToSurroundMusic(long pos) {
        if (txPushFilter != null) {
            txPushFilter.setSurroundMusicPos((int) pos);
        }
        super.seekToSurroundMusic(pos);
    }

    /**
     * Builds a two-element id list of the target user followed by this pipeline's own channel id.
     * Nothing is sent when resParameter is null.
     */
    @Override
    public void forwardDownlinkAudio(long toUid, boolean onOff) {
        if (txPushFilter != null && resParameter != null) {
            ArrayList<Long> ids = new ArrayList<>(2);
            ids.add(toUid);
            ids.add(resParameter.channelId);
            txPushFilter.forwardDownlinkAudio(ids, onOff);
        }
    }

    /**
     * Logged, cached for startRecord, and forwarded.
     */
    @Override
    public void setAttachedMode(boolean attached) {
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->AGORA", getClass().getSimpleName() + "setAttachedMode:" + attached);
        attachedMode = attached;
        if (txPushFilter != null) {
            txPushFilter.setAttachedMode(attached);
        }
    }

    /**
     * Both adapter setters install the adapter through the same filter method.
     */
    @Override
    public void setRtcEventHandlerAdapter(RtcHandlerAdapter adapter) {
        if (txPushFilter != null) {
            txPushFilter.setRtcHandlerAdapter(adapter);
        }
    }

    @Override
    public void setRtcHandlerAdapter(RtcHandlerAdapter adapter) {
        if (txPushFilter != null) {
            txPushFilter.setRtcHandlerAdapter(adapter);
        }
    }

    /**
     * Accepted and ignored.
     */
    @Override
    public void setSendFramesForPublised(int countPerFrame) {

    }

    /**
     * Accepted and ignored; no member state listener is kept.
     */
    @Override
    public void setOnMemberStateListener(RtcEngineApi.MemberStateListener listener) {

    }

    @Override
    public void setRole(int role) {
        if (txPushFilter != null) {
            txPushFilter.setRole(role);
        }
    }

    /**
     * Returns the filter's result, or -1 when there is no filter.
     */
    @Override
    public int changeRole(int role) {
        if (txPushFilter != null) {
            return txPushFilter.changeRole(role);
        }
        return -1;
    }

    /**
     * setChannelkey and updateChannelkey stay separate calls on the filter and are not cached
     * here.
     */
    @Override
    public void setChannelkey(String channelNameKey) {
        if (txPushFilter != null) {
            txPushFilter.setChannelkey(channelNameKey);
        }
    }

    @Override
    public void updateChannelkey(String channelNameKey) {
        if (txPushFilter != null) {
            txPushFilter.updateChannelkey(channelNameKey);
        }
    }

    @Override
    public void setAudioHighQualityParameters(boolean highQuality) {
        if (txPushFilter != null) {
            txPushFilter.setAudioHighQualityParameters(highQuality);
        }
    }

    /**
     * sampleRate and channel reach only the base pipeline; the filter gets just the audio handler.
     */
    @Override
    public void setAudioOnlyModel(MRtcAudioHandler mRtcAudioHandler, int sampleRate, int channel) {
        super.setAudioOnlyModel(mRtcAudioHandler, sampleRate, channel);
        if (txPushFilter != null) {
            txPushFilter.addMRtcAudioHandler(mRtcAudioHandler);
        }
    }

    /**
     * Hands out the push filter itself as the audio input, so callers work directly on the same
     * object this pipeline forwards to.
     */
    @Override
    public AudioRecordController getAudioInput() {
        return txPushFilter;
    }

    @Override
    public void addMRtcAudioHandlerEx(MRtcAudioHandlerEx mRtcAudioHandlerEx) {
        if (txPushFilter != null) {
            txPushFilter.addMRtcAudioHandlerEx(mRtcAudioHandlerEx);
        }
    }

    @Override
    public void adjustRemoteUserVolumeScale(long uid, float pcmVolumeScale) {
        if (txPushFilter != null) {
            txPushFilter.adjustRemoteUserVolumeScale(uid, pcmVolumeScale);
        }
    }

    /**
     * Returns the filter's status, or -1 when there is no filter.
     */
    @Override
    public int setEnableSpeakerphone(boolean enableSpeaker) {
        if (txPushFilter != null) {
            return txPushFilter.setEnableSpeakerphone(enableSpeaker);
        }
        return -1;
    }

    /**
     * With a filter present, a non-null callback turns on the filter's audio frame observer and
     * installs an adapter on rtcPipeline. A null callback removes only the rtcPipeline adapter.
     * Both branches clear the base-class callback, so frames reach the caller only through
     * rtcPipeline.
     */
    @Override
    public void setOnFrameAvailabelCallback(AudioFrameCallback frameAvailabelCallback) {
        Logger.getInstance().e("Pipeline_Normal_pip->PIPLINE->AGORA", "Screen recording setOnFrameAvailabelCallback >>>>>>>>>>>>>>" + frameAvailabelCallback);
        if (txPushFilter != null) {
            if (frameAvailabelCallback != null) {
                txPushFilter.registerAudioFrameObserver(true);
                rtcPipeline.setOnFrameAvailabelCallback(new AudioRecordController.FrameCallback() {
                    @Override
                    public SavedFrames onAudioFrameAvailable(SavedFrames frame) {
                        // The caller's return value is passed back, so the callback can return a
                        // different frame than it received.
                        return frameAvailabelCallback.onAudioFrameAvailable(frame);
                    }
                });
            } else {
                rtcPipeline.setOnFrameAvailabelCallback(null);
            }
            super.setOnFrameAvailabelCallback(null);
        }
    }

    @Override
    public void enableMulPusherInRoom(boolean enable) {
        if (txPushFilter != null) {
            txPushFilter.enableMulPusherInRoom(enable);
        }
    }

    /**
     * Only two keys are recognised and any other key returns null. For "hashCode" the filter's
     * hash is returned as a decimal string, or null when there is no filter.
     */
    @Override
    public String getOptByString(String str) {
        if ("v3.imWatch".equals(str)) {
            return txPushFilter.logGetIMWatch();
        } else if ("hashCode".equals(str)) {
            if (txPushFilter != null) {
                return "" + txPushFilter.hashCode();
            }
        }
        return null;
    }

    @Override
    public void pasePlayMusic() {
        if (musicPlayer != null) {
            musicPlayer.pasePlayMusic();
        }
    }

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

    @Override
    public void setMusicPitch(int pitch) {
        if (musicPlayer != null) {
            musicPlayer.setMusicPitch(pitch);
        }
    }

    /**
     * The base records the path first. The player's external audio provider is then set to 1
     * before the path and extra are loaded.
     */
    @Override
    public void setMusicPath(String path, String extra) {
        super.setMusicPath(path, extra);
        if (musicPlayer != null) {
            musicPlayer.setExtAudioProvider(1);
            musicPlayer.setMusicPath(path, extra);
        }
    }

    /**
     * The release, stop and resume calls below touch only the music player, so surround music on
     * the filter is unaffected.
     */
    @Override
    public void releasePlayMusic() {
        if (musicPlayer != null) {
            musicPlayer.releasePlayMusic();
        }
    }

    @Override
    public void stopPlayMusic() {
        if (musicPlayer != null) {
            musicPlayer.stopPlayMusic();
        }
    }

    @Override
    public void resumePlayMusic() {
        if (musicPlayer != null) {
            musicPlayer.resumePlayMusic();
        }
    }

    /**
     * Measures throughput since the previous call from the filter's written-byte counter.
     * lastTimeMillis and lastWriteBytes are inherited, and each call resets them as the new
     * baseline. Example: 1,048,576 bytes over 1000 ms gives 1048.576 per ms, times 1000 and 8
     * gives 8,388,608, and dividing by 1024 returns 8192. Without a filter the result is 0.
     */
    @Override
    public int getCurNetState() {
        // A zero timestamp marks the first call, which starts timing from now.
        if (this.lastTimeMillis == 0) {
            this.lastTimeMillis = System.currentTimeMillis();
        }
        int mCurNetSpeed = 0;
        if (txPushFilter != null) {
            // The difference is narrowed to int before it is compared.
            int diff = (int) (txPushFilter.getWriteByte() - lastWriteBytes);
            if (diff > 0) {
                // 个数/毫秒，转为 K（1024个单位）/秒
                long elapsed = System.currentTimeMillis() - lastTimeMillis;
                // With no elapsed time there is no rate to report, so the speed stays 0.
                mCurNetSpeed = elapsed > 0 ? (int) (((diff * 1.0f) / elapsed * 1000) * 8) / 1024 : 0;
            } else {
                // A zero or negative difference is returned as it is, so a counter that dropped
                // below the baseline gives a negative result.
                mCurNetSpeed = diff;
            }
            lastWriteBytes = txPushFilter.getWriteByte();
            this.lastTimeMillis = System.currentTimeMillis();
        }
        return mCurNetSpeed;
    }

    @Override
    public void muteSingerAudioStream(boolean muted) {
        if (txPushFilter != null) {
            txPushFilter.muteSingerAudioStream(muted);
        }
    }

    /**
     * Both startPlayMusic forms forward only to the music player; the second also passes the loop
     * setting.
     */
    @Override
    public void startPlayMusic(long pos) {
        if (musicPlayer != null) {
            musicPlayer.startPlayMusic(pos);
        }
    }


    @Override
    public void startPlayMusic(long pos, boolean isOpenLoop) {
        if (musicPlayer != null) {
            musicPlayer.startPlayMusic(pos, isOpenLoop);
        }
    }

    @Override
    public void seekMusic(long pos) {
        if (musicPlayer != null) {
            musicPlayer.seekMusic(pos);
        }
    }

    /**
     * Anchor linking and unlinking go straight to the filter with room id and user id unchanged.
     */
    @Override
    public void linkOtherAnchor(long roomId, long uid) {
        if (txPushFilter != null) {
            txPushFilter.linkOtherAnchor(roomId, uid);
        }
    }

    @Override
    public void unlinkOtherAnchor(long roomId, long uid) {
        if (txPushFilter != null) {
            txPushFilter.unlinkOtherAnchor(roomId, uid);
        }
    }

    /**
     * Applies every cached setting and listener to the filter again before anything starts, so
     * values set before the filter was ready, or changed since, are in place. The base startRecord
     * runs last, after the source sound, external audio and recorder buffer are set.
     */
    @Override
    public void startRecord() {
        Logger.getInstance().d("Pipeline_Normal_pip->PIPLINE->AGORA", getClass().getSimpleName() + " startRecord");
        if (txPushFilter != null) {
            txPushFilter.setAvFlag(avFlag);
            txPushFilter.setRoomType(roomType);
            txPushFilter.setBusinessType(businessType);
            txPushFilter.setVideoChannellistener(videoChannelListener);
            txPushFilter.setVideoChannellistenerEx(videoChannelListenerEx);
            txPushFilter.setVideoTexturelistener(videoTextureListener);
            // The cached handler may be null if addEventHandler was never called, and it is passed
            // on unchanged.
            txPushFilter.addEventHandler(eventHandler);
            txPushFilter.setAttachedMode(attachedMode);
        }
        // The -1 sentinel leaves the filter's room mode untouched when setRoomMode was never
        // called.
        if (roomMode != -1) {
            txPushFilter.setRoomMode(roomMode, roomModeFlag);
        }
        // 推流自己的音频
        rtcPipeline.setSourceSound(txPushFilter);
        // With no codec the method returns early, so external audio, the buffer size and the base
        // startRecord are all skipped.
        if (codec == null) {
            return;
        }
        // Registers the music player as extra audio on the codec so music reaches the pushed
        // stream.
        codec.addExtAudio(musicPlayer);
        // The cast requires musicPlayer to be an AudioRecorder and throws ClassCastException
        // otherwise. While pushing, the buffer is 2048 with one channel at the configured sample
        // rate.
        if (musicPlayer != null) {
            // 设置音频的大小
            ((AudioRecorder) musicPlayer).setAudioRecorderBuffSize(2048, resParameter.audioSampleRate
                    , 1, "TX");
        }
        super.startRecord();
    }

    /**
     * Forwards the new RTMP address to the filter; nothing is cached here.
     */
    @Override
    public void updateRtmpUrl(String rtmpUrl) {
        if (txPushFilter != null) {
            txPushFilter.updateRtmpUrl(rtmpUrl);
        }
    }

    /**
     * Asks rtcPipeline to stop this codec before the base stops. Then the headset receiver is
     * registered again and the recorder buffer goes back to the configured channel count, undoing
     * the one-channel setup from startRecord.
     */
    @Override
    public void stopRecord() {
        Logger.getInstance().d("Pipeline_Normal_pip->PIPLINE->AGORA", getClass().getSimpleName() + " stopRecord");
        if (rtcPipeline != null) {
            rtcPipeline.stopRecord(codec);
        }
        super.stopRecord();
        if (musicPlayer != null) {
            musicPlayer.registerHeadsetPlugReceiver(resParameter.debugMode);
            ((AudioRecorder) musicPlayer).setAudioRecorderBuffSize(2048, resParameter.audioSampleRate
                    , resParameter.audioChannels, "Momo");
        }
    }

    /**
     * The room id is sent as its decimal string form together with the position.
     */
    @Override
    public void subscribeOhterRoom(long roomId, int pos) {
        if (txPushFilter != null) {
            txPushFilter.connectOtherRoom(String.valueOf(roomId), pos);
        }
    }

    /**
     * roomId is not used, because the filter's disconnect takes no room argument.
     */
    @Override
    public void unSubscribeOtherRoom(long roomId) {
        if (txPushFilter != null) {
            txPushFilter.disconnectOtherRoom();
        }
    }

    /**
     * Accepted and ignored; leaving is not forwarded to the filter.
     */
    @Override
    public void LeaveRoom() {

    }
}
