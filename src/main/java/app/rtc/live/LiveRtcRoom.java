/*
 * Runs one live room session on top of a pipeline register. Callers first set handlers, mute and
 * enable flags, the audio profile and the background image. enterRoom then writes encode and room
 * settings into the register's shared settings, registers a link-mic pusher for the chosen push
 * type, applies the stored flags, handlers, profile and image, and starts recording. Setters save
 * their value in a field and also forward it when an engine exists, so they work before or after
 * enterRoom. leaveRoom releases the empty video input if one was registered and stops recording.
 */
package app.rtc.live;

import androidx.annotation.NonNull;

import com.talvetra.mediacore.coninf.MRtcAudioHandler;
import com.talvetra.mediacore.coninf.MRtcChannelHandler;
import com.talvetra.mediacore.coninf.MRtcEventHandler;
import com.talvetra.mediacore.coninf.MRtcPusherHandler;
import com.talvetra.mediacore.coninf.MRtcReceiveSeiHandler;
import com.talvetra.mediacore.coninf.MRtcTokenWillExpireHander;
import com.talvetra.momomediaext.utils.MMLiveRoomParams;
import com.dorviria.pub.MomoPipelineModuleRegister;

import app.rtc.api.RtcEngineApi;
import media.control.render.SourceRenderSink;
import app.rtc.config.PushSettings;
import app.media.config.AppConfigManager;
import app.media.config.MediaCfgParams;
import app.media.config.MediaConfigParser;
import app.rtc.live.model.AudioEncodeParams;
import app.rtc.live.model.EngineConfig;
import app.live.media.rtc.PushStreamConfig;
import app.camera.ResParameter;
import app.video.listener.VideoChannelListener;

/**
 * 直播使用的rtc
 */

public class LiveRtcRoom {
    public MomoPipelineModuleRegister pipelineRegister;
    public RtcEngineApi engine;
    /**
     * Encode parameters from the last enterRoom call, returned by getPusherConfig.
     */
    public AudioEncodeParams pusherConfig;
    /**
     * MMLiveTypeConfNONE makes enterRoom return -2; the constructor always overwrites this with
     * its argument.
     */
    public MMLiveRoomParams.MMLivePushType pushType = MMLiveRoomParams.MMLivePushType.MMLiveTypeConfNONE;
    public EngineConfig roomConfig;
    /**
     * These four flags are read by enterRoom when it configures a new engine; their setters also
     * update a running engine.
     */
    public boolean videoEnabled = true;
    public boolean audioEnabled = true;
    public boolean localVideoMuted = false;
    public boolean localAudioMuted = false;
    /**
     * Saved by setAudioProfile and applied again to each engine that enterRoom creates.
     */
    public int audioProfile = 0;
    public int audioScenario = 0;
    /**
     * enterRoom passes the current value to the mixer; setmBackgroundImgUrl changes it at any
     * time.
     */
    public String backgroundImgUrl = "";
    /**
     * Handlers are kept so that enterRoom can attach them to an engine created later; each setter
     * also attaches at once when an engine already exists.
     */
    public MRtcChannelHandler channelHandler =null;
    public MRtcTokenWillExpireHander tokenWillExpireHandler =null;
    public MRtcReceiveSeiHandler receiveSeiHandler =null;
    public MRtcPusherHandler pusherHandler =null;
    public MRtcEventHandler eventHandler;
    public MRtcAudioHandler audioHandler =null;
    public VideoChannelListener videoChannelListener;


    /**
     * The handler is stored so that enableAudioVolumeIndication can reuse it with other interval
     * and smoothing values.
     */
    public void setAudioHandler(MRtcAudioHandler handler){
        audioHandler=handler;
        if(engine!=null){
            engine.setAudioOnlyModel(handler,100,100);
        }
    }

    public void adjustRemoteUserVolmue(int uid,float volume) {}
    public void enableRemoteIO(boolean enable) {}
    public void enableSoftAEC(boolean enable) {}
    /**
     * roomId must parse as a long, or Long.valueOf throws NumberFormatException.
     */
    public void accrossOtherRoom(String roomId,int uid) {
        if (engine != null) {
            engine.subscribeOhterRoom(Long.valueOf(roomId),uid);
        }
    }


    public void setChannelHandler(MRtcChannelHandler channelHandler){
        this.channelHandler=channelHandler;
        if(engine!=null){
            engine.addMRtcChannelHandler(channelHandler);
        }
    }

    public void setPusherHandler(MRtcPusherHandler pusherHandler){
        this.pusherHandler=pusherHandler;
        if(engine!=null){
            engine.addMRtcPusherHandler(pusherHandler);
        }
    }

    public void setTokenWillExpireHandler(MRtcTokenWillExpireHander tokenWillExpireHandler){
        this.tokenWillExpireHandler=tokenWillExpireHandler;
        if(engine!=null){
            engine.addMRtcTokenWillExpireHander(tokenWillExpireHandler );
        }
    }

    public void setReceiveSeiHandler(MRtcReceiveSeiHandler receiveSeiHandler){
        this.receiveSeiHandler=receiveSeiHandler;
        if(engine!=null){
            engine.addMRtcReceiveSeiHandler(receiveSeiHandler);
        }
    }

    /**
     * Reuses the stored audio handler with the caller's interval and smoothing; vad is not
     * forwarded.
     */
    public void enableAudioVolumeIndication(int interval, int smooth, boolean vad){
        if(engine!=null){
            engine.setAudioOnlyModel(audioHandler,interval,smooth);
        }
    }

    public void setRestartWithURL(String url){

    }
    /**
     * The replace flag and the replace mode both follow the same value.
     */
    public void enableStreamReplace(boolean enabled){
        if(engine!=null){
            engine.setReplaceStream(enabled);
            engine.setStreamReplaceMode(enabled);
        }
    }
    /**
     * Empty input registered by enterRoom when local video is muted or disabled; leaveRoom
     * unregisters it and clears the field.
     */
    public SourceRenderSink sourceRenderSink;


    /**
     * A null config is replaced by a new one holding "0" in each identity field, so the integer
     * parses in enterRoom succeed.
     */
    public LiveRtcRoom(MomoPipelineModuleRegister pipelineRegister, EngineConfig config, MMLiveRoomParams.MMLivePushType type) {
        MMLiveRoomParams.MMLiveRoomMode roomMode = MMLiveRoomParams.MMLiveRoomMode.MMLIVEROOMMODELIVE;
        this.pipelineRegister=pipelineRegister;
        this.pushType =type;
        if (config != null) {
            this.roomConfig = config;
        } else {
            roomConfig = new EngineConfig();
            roomConfig.appId = "0";
            roomConfig.userId = "0";
            roomConfig.roomId = "0";
            roomConfig.provider = "0";
            roomConfig.businessType = "0";
        }
    }


    /**
     * Returns -1 when roomId or streamId is null or empty, after reporting -100 to the event
     * handler if one is set. Returns -2 for push type NONE, -3 when the register yields no engine,
     * and 0 after recording starts. Settings are changed in place through getParameters and stored
     * back with setParameters before the link type is chosen, so the -2 exit still leaves them
     * stored.
     */
    public int enterRoom(@NonNull AudioEncodeParams params, @NonNull MMLiveRoomParams roomParams, PushStreamConfig pushConfig) {
        this.pusherConfig = params;
        this.roomParams=roomParams;

        PushSettings configSettings=pipelineRegister.getParameters();
        //设置编码参数

        configSettings.encodeWidth=params.width;
        // Preview and capture sizes start equal to the encode size; a pushConfig with a positive
        // size may replace the capture size below.
        configSettings.previewWidth=params.width;
        configSettings.captureWidth=params.width;

        configSettings.encodeHeight=params.height;
        configSettings.previewHeight=params.height;
        configSettings.captureHeight=params.height;

        configSettings.videoFps=params.fps;
        configSettings.keyFrameInterval=params.keyFrameInterval;
        configSettings.videoBitRate=params.videoBitrate;
        configSettings.audioBitrate=params.audioBitrate;
        configSettings.audioChannels=params.audioChannels;
        configSettings.audioSampleRate=params.audioSampleRate;
        configSettings.roomFlag=roomParams.roomFlag;//房间标记
        configSettings.audience=params.role==2;

        // A roomId that is not a number is only logged, and roomId and bitrate2 keep their
        // previous values. The cast to int keeps the low 32 bits, so "4294967297" becomes 1.
        try {
            if(roomParams.roomId==null||roomParams.streamId ==null||roomParams.roomId.length()<=0|| roomParams.streamId.length()<=0){
                if(eventHandler!=null){
                    eventHandler.onError(-100);
                }
                return -1;
            }
            configSettings.roomId=(int)Long.parseLong(roomParams.roomId);
            configSettings.bitrate2= (int)Long.parseLong(roomParams.roomId);
        }catch (NumberFormatException e){
            e.printStackTrace();
        }

        if(pushConfig!=null){
            // Both dimensions must be positive; otherwise capture stays at the encode size set
            // above.
            if (pushConfig.videoWidth > 0 && pushConfig.videoHeight > 0){
                configSettings.captureWidth =pushConfig.videoWidth;
                configSettings.captureHeight =pushConfig.videoHeight;
            }
        }
        configSettings.streamId= roomParams.streamId;
        // videoWidth carries the role code here, 2 for audience and 1 for any other role; setRole
        // later receives the same value.
        configSettings.videoWidth=(roomParams.clientRole==MMLiveRoomParams.MMLiveClientRole.MMLiveRTCClientRoleAudience)?2:1;
        configSettings.audioOnly=roomParams.audioOnly;

        // provider must be numeric, or Integer.valueOf throws before the pusher is registered.
        configSettings.channelCount=Integer.valueOf(roomConfig.provider);
        pipelineRegister.setParameters(configSettings);

        // A push type the switch does not name keeps this initial link type.
        MomoPipelineModuleRegister.LinkType linkType= MomoPipelineModuleRegister.LinkType.AGORALINK;

        switch (pushType){
            case MMLiveTypeConfMM:
                linkType = MomoPipelineModuleRegister.LinkType.MOMORTCLINK;
                break;
            case MMLiveTypeConfTX:
                linkType = MomoPipelineModuleRegister.LinkType.TXLINK;
                break;
            case MMLiveTypeConfWL:
                linkType = MomoPipelineModuleRegister.LinkType.WEILALINK;
                break;
            case MMLiveTypeConfNONE:
                return -2;
            default:
                break;

        }
        String accountId=roomParams.accountId;
        //不推视频时注册空输入
        if(localVideoMuted||!videoEnabled){
            sourceRenderSink=pipelineRegister.registerEmptyInput();

        }

        MediaCfgParams mediaCfgParams=new MediaCfgParams();
        mediaCfgParams.setAppid(roomConfig.appId);
        mediaCfgParams.setUserid(roomConfig.userId);
        mediaCfgParams.setRoomid(roomConfig.roomId);
        mediaCfgParams.setProvider(Integer.valueOf(roomConfig.provider));
        mediaCfgParams.setBusinessType(Integer.valueOf(roomConfig.businessType));

        // The account id comes from the room parameters, while the media config identity comes
        // from roomConfig.
        engine=pipelineRegister.registerLinkMicPusher(linkType,accountId,mediaCfgParams);
        if(engine!=null){

            // Stored state is applied to the fresh engine before startRecord. setAudioProfile also
            // saves the same profile and scenario again.
            engine.setVideoEncodeingBitRate(params.videoBitrate);
            engine.setChannelkey(roomParams.channelKey);
            engine.resetCodec(configSettings);
            engine.muteLocalVideoStream(this.localVideoMuted);
            engine.muteLocalAudioStream(this.localAudioMuted);
            engine.enableVideo(videoEnabled);
            engine.enableAudio(audioEnabled);
            setAudioProfile(this.audioProfile,audioScenario);

            // AV flag 1 means video is sent and 2 means audio only; setEnableVideo uses the same
            // mapping.
            if(videoEnabled){
                engine.setAvFlag(1);
            }
            else {
                engine.setAvFlag(2);
            }
            engine.setRole(configSettings.videoWidth);
            engine.setBusinessType(Integer.valueOf(roomConfig.businessType));
            engine.addEventHandler(eventHandler);
            engine.setVideoChannelListener(videoChannelListener);

            // The media config for this appId tunes level change and adaptation on the shared
            // settings; without one they keep their values.
            AppConfigManager.AppUserConfig userConfig=AppConfigManager.getInstance().getUserConfigByAppid(roomConfig.appId);
            if(userConfig!=null&&userConfig.mediaConfig!=null){
                MediaConfigParser.getInstance().updateMediaConfigsForIJKByMediaConfig(userConfig.mediaConfig);

                configSettings.levelChangeEnabled=userConfig.mediaConfig.levelChangeSwitch==1;
                configSettings.levelChangeInterval=userConfig.mediaConfig.levelChangeInterval;
                configSettings.levelChangeThreshold=userConfig.mediaConfig.levelChangeThreshold;

                configSettings.adaptEnabled=userConfig.mediaConfig.adaptSwitch==1;
                configSettings.adaptRatio=userConfig.mediaConfig.adaptRatio;
                configSettings.setLevelChangeMax(userConfig.mediaConfig.levelChangeMax);
                configSettings.setLevelChangeScaling(userConfig.mediaConfig.levelChangeScaling);
            }

            // Mixer bitrate and transcoding run only for a positive pushConfig bitrate. A missing
            // roomId in pushConfig is filled from roomParams before setLiveTranscoding sends it.
            if(pushConfig!=null){
                if (pushConfig.videoBitrate > 0){
                    if(pushConfig.videoBitrate>0){
                        engine.setVideoMixerBitrate(pushConfig.videoBitrate,configSettings.videoFps,configSettings.captureWidth,configSettings.captureHeight);

                    }
                    if (pushConfig.roomId == null || pushConfig.roomId.length() <= 0){
                        pushConfig.roomId=roomParams.roomId;
                    }
                    setLiveTranscoding(pushConfig);
                }
            }
            engine.setVideoMixerBackgroundImgUrl(backgroundImgUrl);

            // Only the WEILALINK type turns on several pushers in one room.
            if(linkType== MomoPipelineModuleRegister.LinkType.WEILALINK){
                engine.enableMulPusherInRoom(true);
            }
            // Attaches the handlers stored before entering; handlers set later are attached by
            // their own setters.
            engine.addMRtcChannelHandler(channelHandler);
            engine.addMRtcTokenWillExpireHander(tokenWillExpireHandler);
            engine.addMRtcReceiveSeiHandler(receiveSeiHandler);
            engine.addMRtcPusherHandler(pusherHandler);
            engine.enableMiddleGroundSignal(true);
            engine.startRecord();


            return 0;
        }
        return -3;
    }


    public AudioEncodeParams getPusherConfig() {
        return pusherConfig;
    }
    public void updateConferenceBackgroundImage(String url) {}
    public void setConferencePlaybackSpeakerphone(boolean sp) {}

    public long getRealTimePushBitRate() {
        if (engine != null) {

            return engine.getRealTimePushBitRate();
        }
        return 0;
    }

    /**
     * Without an engine nothing happens. The empty input is unregistered before recording stops,
     * and engine is not cleared, so forwarding methods still reach it after leaving.
     */
    public void leaveRoom() {
        if (engine != null) {
            if(sourceRenderSink!=null){
                pipelineRegister.unregisterInput(sourceRenderSink);
                sourceRenderSink =null;
            }
            engine.stopRecord();

        }
    }

    public void setAllRemoteAudioMute(boolean mute) {
        if (engine != null) {
            engine.muteAllRemoteAudioStream(mute);
        }
    }

    public void setAllRemoteVideoMute(boolean mute) {
        if (engine != null) {
            engine.muteAllRemoteVideoStream(mute);
        }
    }

    public void setEnableWebSdkInteroperability(boolean p1) {}

    /**
     * Values are saved even without an engine, so the next enterRoom applies them.
     */
    public void setAudioProfile(int profile, int audioScenario) {
        this.audioProfile = profile;
        this.audioScenario = audioScenario;
        if (engine != null) {
            engine.setAudioProfile(profile, audioScenario);
        }
    }

    /**
     * Audience maps to 2 and broadcaster to 1. Any other role leaves type at -1, so nothing is
     * sent. The role is not stored for a later enterRoom.
     */
    public void setClientRole(MMLiveRoomParams.MMLiveClientRole role) {
        if (engine != null) {
            int type = -1;
            switch (role) {
                case MMLiveRTCClientRoleAudience:
                    type = 2;
                    break;
                case MMLiveRTCClientRoleBroadcaster:
                    type = 1;
                    break;
                default:
                    break;
            }
            if (type > 0) {
                engine.changeRole(type);
            }
        }
    }

    public void setEnableAudio(boolean enable) {
        this.audioEnabled = enable;
        if (engine != null) {
            engine.enableAudio(enable);
        }
    }

    public void setEnableSpeakerphone(boolean enableSpeaker) {
        if (engine != null) {
            engine.setEnableSpeakerphone(enableSpeaker);
        }
    }

    /**
     * The flag is saved even without an engine, so the next enterRoom uses it for enableVideo, the
     * empty input and the AV flag.
     */
    public void setEnableVideo(boolean enable) {
        this.videoEnabled = enable;
        if (engine != null) {
            engine.enableVideo(enable);
            if(videoEnabled){
                engine.setAvFlag(1);
            }
            else {
                engine.setAvFlag(2);
            }
        }
    }

    /**
     * Needs an engine. When config.videoHeight is positive, both capture dimensions in the shared
     * parameters are copied from config; then config.toString() is sent as SEI.
     */
    public void setLiveTranscoding(PushStreamConfig config) {
        if (engine != null && config != null) {
            ResParameter parameter=pipelineRegister.getParameters();
            if(parameter!=null){
                if(config.videoHeight>0){
                    parameter.captureHeight=config.videoHeight;
                }
                if(config.videoHeight>0){
                    parameter.captureWidth=config.videoWidth;
                }
            }
            engine.setSei(config.toString());
        }
    }

    /**
     * Runtime muting uses muteLocalAudioStreamEx, while enterRoom applies the stored flag with
     * muteLocalAudioStream.
     */
    public void setLocalAudioMute(boolean mute) {
        this.localAudioMuted = mute;
        if (engine != null) {
            engine.muteLocalAudioStreamEx(mute);
        }
    }

    public void setLocalVideoMute(boolean mute) {
        this.localVideoMuted = mute;
        if (engine != null) {
            engine.muteLocalVideoStream(mute);
        }
    }

    public void setMasterAudioVolume(float volume) {
        if (engine != null) {
            engine.setMasterAudioLevel(volume);
        }
    }

    /**
     * The volume is scaled by 100 and truncated, so 0.5 gives 50 and 0.999 gives 99.
     */
    public void setPlaybackVolume(float volume) {
        if (engine != null) {
            engine.adjustPlaybackSignalVolume((int) (volume * 100));
        }
    }

    public void setRemoteAudioStreamMute(int uid, boolean mute) {
        if (engine != null) {
            engine.muteRemoteAudioStream(uid, mute);
        }
    }

    public void setRemoteDualVideo(boolean isShow) {
        if (engine != null) {
            engine.enableExternStream(isShow);
        }
    }

    public void setRemoteVideoStreamMute(int uid, boolean mute) {
        if (engine != null) {
            engine.muteRemoteVideoStream(uid, mute);
        }
    }

    /**
     * Communication mode sends 1 and every other mode sends 0.
     */
    public void setRoomMode(MMLiveRoomParams.MMLiveRoomMode mode) {
       if (engine != null) {

           int type = 0;
           switch (mode) {
               case MMLIVEROOMMODECOMMUNICATION:
                   type = 1;
                   break;
           }
           engine.setRoomMode(type);
       }

    }

    public void setRoomParams(MMLiveRoomParams params) {
        this.roomParams = params;
    }

    /**
     * Both listeners are stored so that enterRoom attaches them to an engine created later.
     */
    public void setRtcListener(MRtcEventHandler listener,VideoChannelListener videoChannelListener) {
        this.eventHandler=listener;
        this.videoChannelListener=videoChannelListener;
        if (engine != null) {
            engine.addEventHandler(listener);
            engine.setVideoChannelListener(videoChannelListener);
        }
    }

    public void setVoicebackwardsEnable(boolean enable) {
        if (engine != null) {
            engine.setVoicebackwardsEnable(enable);
        }
    }

    public void setmBackgroundImgUrl(String url) {
        backgroundImgUrl = url;
        if (engine != null) {
            engine.setVideoMixerBackgroundImgUrl(url);
        }
    }

    /**
     * Set by enterRoom and setRoomParams; enterRoom reads only its argument, not this field.
     */
    public MMLiveRoomParams roomParams;

    public void startSurroundMusic(String path) {
        if (engine != null) {
            engine.startSurroundMusic(path);
        }

    }

    public void stopSurroundMusic() {
        if (engine != null) {
            engine.stopSurroundMusic();
        }
    }

    /**
     * roomId must parse as a long, or Long.valueOf throws NumberFormatException.
     */
    public void unaccrossOtherRoom(String roomId) {
        if (engine != null) {
            engine.unSubscribeOtherRoom(Long.valueOf(roomId));
        }
    }


    /**
     * enterRoom sets the first key from roomParams.channelKey; this call replaces it on an
     * existing engine only.
     */
    public void updateChannelKey(String rtcKey) {
        if (engine != null) {
            engine.updateChannelkey(rtcKey);
        }
    }
}
