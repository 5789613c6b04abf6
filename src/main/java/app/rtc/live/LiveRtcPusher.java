/*
 * Wraps a push engine for a live stream. It holds the engine, a pipeline register that can create
 * one, and an identity config made of app, user, room, provider and business type. One constructor
 * builds the engine directly from a pipeline, a video source and a codec config. The other keeps
 * only the register; startPush then fills the register's shared push settings from the encode
 * parameters, registers a pusher under that identity and starts recording. The other methods
 * forward to the current engine and do nothing, or return 0, while it is null.
 */
package app.rtc.live;

import android.content.Context;

import com.talvetra.mediacore.coninf.MRtcAudioHandler;
import com.dorviria.pub.MomoPipelineModuleRegister;

import media.factory.pipeline.audio.MusicPlayer;
import camera.config.CodecConfig;
import camera.control.VideoSource;
import media.pipeline.push.MomoPushPipeline;
import app.rtc.api.RtcEngineSlim;
import rtc.pipeline.RtcPipeline;
import app.rtc.config.PushSettings;
import app.media.config.AppConfigManager;
import app.media.config.MediaCfgParams;
import app.media.config.MediaConfigParser;
import app.rtc.live.model.AudioEncodeParams;
import app.rtc.live.model.EngineConfig;

public class LiveRtcPusher {
    public RtcEngineSlim engine;
    public MomoPipelineModuleRegister pipelineRegister;
    public EngineConfig config;

    /**
     * This constructor builds the engine directly but leaves pipelineRegister null, so calling
     * startPush afterwards returns -1.
     */
    public LiveRtcPusher(Context context, EngineConfig pushRegisterConfig, RtcPipeline pipeline, VideoSource videoSource, CodecConfig codecConfig, MusicPlayer musicPlayer){
        // config is created before setConfig runs because a null argument makes setConfig write
        // defaults into the existing object rather than allocate one.
        config=new EngineConfig();
        engine= new MomoPushPipeline(context,pipeline,videoSource,codecConfig,musicPlayer);
        this.setConfig(pushRegisterConfig);
    }


    public void enableStreamReplace(boolean enabled){
        if(engine!=null) {
            engine.setReplaceStream(enabled);
        }
    }

    public void setAudioHandler(MRtcAudioHandler handler){
        if(engine!=null) {
            // Both values are fixed at 100 here; LiveRtcRoom passes the same pair in its own
            // setAudioHandler and lets callers choose them through its volume-indication method.
            engine.setAudioOnlyModel(handler,100,100);
        }
    }
    /**
     * A non-null argument replaces config by reference. Null instead writes "0" into appId,
     * userId, roomId, provider and businessType of the current config object, which may be an
     * object a caller passed earlier. The numeric "0" values let the Integer.valueOf parses of
     * provider and businessType in startPush succeed.
     */
    public final void setConfig(EngineConfig pushRegisterConfig) {
        if (pushRegisterConfig != null) {
            config = pushRegisterConfig;
        } else {
            config.appId = "0";
            config.userId = "0";
            config.roomId = "0";
            config.provider = "0";
            config.businessType = "0";
        }
    }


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
     * Returns 0 while no engine exists, e.g. before startPush succeeds on a register-only
     * instance.
     */
    public long getRealTimePushBitRate() {
        if (engine != null) {
            return engine.getRealTimePushBitRate();
        }
        return 0L;
    }
    /**
     * Stops recording on whichever engine is current, including one that startPush registered.
     */
    public void stopPush(){
        if (engine != null) {
            engine.stopRecord();
        }
    }

    /**
     * Returns -1 when there is no register or the register yields no pusher, and 0 once recording
     * has started. Role 2 marks the settings as audience, so role 1 gives audience false. Provider
     * and businessType must parse as integers, or Integer.valueOf throws NumberFormatException.
     */
    public int startPush(AudioEncodeParams params) {
        if (pipelineRegister == null) {
            return -1;
        }

        PushSettings configSettings=pipelineRegister.getParameters();
        configSettings.encodeWidth=params.width;
        configSettings.encodeHeight=params.height;
        configSettings.videoFps=params.fps;
        configSettings.keyFrameInterval=params.keyFrameInterval;
        configSettings.videoBitRate=params.videoBitrate;
        configSettings.audioBitrate=params.audioBitrate;
        configSettings.audioChannels=params.audioChannels;
        configSettings.audioSampleRate=params.audioSampleRate;
        configSettings.audience=params.role==2;
        MediaCfgParams mediaCfgParams=new MediaCfgParams();
        mediaCfgParams.setAppid(config.appId);
        mediaCfgParams.setUserid(config.userId);
        mediaCfgParams.setRoomid(config.roomId);
        mediaCfgParams.setProvider(Integer.valueOf(config.provider));
        mediaCfgParams.setBusinessType(Integer.valueOf(config.businessType));
        // The registered pusher replaces any engine held before, so later forwarding calls act on
        // it.
        engine=pipelineRegister.registerMomoPusher(mediaCfgParams);

        if(engine!=null){
            // The register's own audio input is attached before the AV flag and business type are
            // set and recording starts.
            pipelineRegister.attatchAudioInput(pipelineRegister.getAudioAudioInput());
            engine.setAvFlag(1);

            engine.setBusinessType(Integer.valueOf(config.businessType));
            // The media config for this appId tunes level-change and adaptation settings. When
            // none exists, the settings keep their earlier values. These writes happen after the
            // pusher is registered but before startRecord.
            AppConfigManager.AppUserConfig userConfig=AppConfigManager.getInstance().getUserConfigByAppid(config.appId);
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
            engine.startRecord();

            return 0;
        }
        return -1;
    }

    public LiveRtcPusher(MomoPipelineModuleRegister pipelineRegister, EngineConfig pushRegisterConfig){
        config=new EngineConfig();
        this.pipelineRegister=pipelineRegister;
        this.setConfig(pushRegisterConfig);
    }

}
