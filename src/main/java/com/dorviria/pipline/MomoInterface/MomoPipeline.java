/*
 * Declares the contract for a video pipeline that takes VideoSource inputs, renders them and feeds
 * MomoCodec encoders, with no implementation of its own. Rendering is controlled through start,
 * pause, resume and stop methods that take an untyped Object surface. Encoders are attached with
 * add or append and detached with remove, either pipeline-wide or for one VideoSource, and
 * getCodecFilterListSize reports how many are held. The interface also covers listeners for info,
 * error and record-state events, capture and merge filters, and logging hooks. Recording can be
 * started and stopped with or without a VideoSource or MomoCodec argument.
 */
package com.dorviria.pipline.MomoInterface;

import app.effect.MMCVInfoReceiver;
import app.media.config.MediaLogUploader;
import media.player.events.GlRenderer;
import media.player.events.MediaEventHandler;
import media.player.events.Render;
import camera.config.CodecConfig;
import app.overlay.RenderTarget;
import audio.playback.AudioRecordController;
import app.push.stream.DeviceInfo;
import camera.control.CameraController;
import camera.control.VideoSource;
import app.push.stats.BaseReporter;
import media.pipeline.listener.AudioFrameCallback;

import imaging.gpu.filter.DestroyableFilter;
import imaging.gpu.filter.capture.CaptureOptions;
import imaging.gpu.filter.select.CameraParams;

public interface MomoPipeline {


    /**
     * Two decode choices; no method of this interface takes or returns a DecodeType.
     */
    public enum DecodeType {
        HARD_DECODE,
        SOFT_DECODE


    }

    void startRecord(VideoSource videoSource);

    void setWatchTime(int time);

    void setWatchCount(int count);

    long getWatchTime();


    void setAudioWrapper(AudioFrameCallback audio);

    void removeAllOnInfoListener();

    void removeAllOnErrorListener();

    void removeAllOnRecordStateListener();

    void removeOnInfoListener(MediaEventHandler.InfoListener infoListener);

    void removeOnErrorListener(MediaEventHandler.ErrorListener errorListener);

    void removeOnRecordStateListener(MediaEventHandler.RecordStateListener recordStateListener);

    void addOnInfoListener(MediaEventHandler.InfoListener listener);

    void addOnErrorListener(MediaEventHandler.ErrorListener errorListener);

    void addRecordStateListener(MediaEventHandler.RecordStateListener recordStateListener);

    void setFaceDetectInterFace(MMCVInfoReceiver mmInfoListener);

    void setSelectFilter(CameraParams mParams);

    void resetCodec(MomoCodec mContext, CodecConfig mMediaConfig);

    void setLandScape(boolean flag);


    void prepare(VideoSource videoSource);

    boolean getIsStart();

    void setClientLogger(DeviceInfo clientLogger);

    void setIsChangeFixSize(boolean isChange);

    void resetMergeFilter(CodecConfig mMediaConfig);

    void release();

    Render getRootRender();

    boolean isRendering();

    Render getRenderByInput(VideoSource source);

    void setSourceSound(AudioRecordController mAudioRecordFile);


    /**
     * The surface parameter is typed Object, so the compiler accepts any value and only the
     * implementation fixes which type it expects.
     */
    void startRender(Object surface);

    void pauseRendering();

    void stopRenderer();

    void resumeRendering(Object surface);

    void resumeRenderingEx(Object surface);

    /**
     * addMediaCodecFilter and appendCodecFilter take the same parameters, and the interface does
     * not define how adding differs from appending, so read the implementation before choosing
     * one.
     */
    void addMediaCodecFilter(MomoCodec mEncodeCodec, CodecConfig mMediaConfig);

    void appendCodecFilter(MomoCodec mEncodeCodec, CodecConfig mMediaConfig);

    void addMediaCodecFilter(VideoSource videoSource, MomoCodec mEncodeCodec, CodecConfig mMediaConfig);

    void appendCodecFilter(VideoSource videoSource, MomoCodec mEncodeCodec, CodecConfig mMediaConfig);

    void removeCodecFilter(MomoCodec mEncodeCodec);

    void removeCodecFilter(VideoSource videoSource, MomoCodec mEncodeCodec);

    int getCodecFilterListSize();

    void addSourceRenderer(VideoSource videoSource);

    void removeSourceRenderer(VideoSource videoSource);

    void changeRenderer(VideoSource videoSource, Object mRenderer, boolean isInternal);

    void addCaptureFilter(VideoSource videoSource, CaptureOptions options);

    void removeCaptureFilter(VideoSource videoSource, CaptureOptions options);

    /**
     * Registers a filter under a string key; whether keys must be unique, and what a repeated key
     * does, are left to the implementation.
     */
    void addFilterToDestroy(DestroyableFilter filter, String key);


    void addMergeFilter(RenderTarget renderTarget);

    //for log
    MediaEventHandler.PostEventSink getPostEvent();

    void setLogStringInterface(BaseReporter.LogStringListener logStringInterface);

    void setLogStringInterface(BaseReporter.LogStringListener logStringInterface, MomoCodec context);

    void releaseCameraFrame(CameraController renderController);

    void setOnFPSRateListener(GlRenderer.FpsRateListener mFpsRateListener);

    void setEglCreateListener(GlRenderer.EglCreateListener mEglCreateListener);

    //media log statics
    void setSimpleMediaLogsUpload(int uid, int uploadNum, MediaLogUploader simpleMediaLogUploader);

    void startRecordWithNotJoinRoom(VideoSource videoSource);

    /**
     * A variant of stopRecord that takes a MomoCodec, declared alongside the no-argument
     * stopRecord at the end of the interface.
     */
    void stopRecord(MomoCodec context);

    void stopRecordWithNotLeaveRoom(MomoCodec context);

    void JoinRoom(String roomId, int pkState);

    void LeaveRoom();

    void startRecord();

    void stopRecord();

}
