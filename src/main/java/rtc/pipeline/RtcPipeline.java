/*
 * Contract for the RTC media pipeline, extending MomoPipeline with room joining, renderer and
 * video source management, codec filter chains, recording control and audio volume and mute
 * handling. Callers register video sources and codec filters, then start and stop recording
 * through the startRecord and stopRecord variants. Error, info and record-state listeners each
 * have add, remove and remove-all methods. RtcPipelineImpl, built by
 * RtcPipelineFactory.createMomoPipeline, is the implementation shown here.
 */
package rtc.pipeline;

import com.talvetra.mediacore.coninf.MRtcAudioHandler;
import com.dorviria.pipline.MomoInterface.MomoCodec;
import com.dorviria.pipline.MomoInterface.MomoPipeline;

import app.effect.MMCVInfoReceiver;
import app.media.config.MediaLogger;
import media.player.events.GlRenderer.EglCreateListener;
import media.player.events.GlRenderer.FpsRateListener;
import media.player.events.Render;
import app.rtc.core.config.CodecConfig;
import app.rtc.core.event.ErrorListener;
import app.rtc.core.event.InfoListener;
import app.rtc.core.event.PostEventSink;
import app.rtc.core.event.RecordStateListener;
import audio.playback.AudioRecordController;
import app.rtc.core.media.log.ClientLogger;
import camera.control.CameraController;
import camera.control.VideoSource;
import media.pipeline.listener.AudioFrameCallback;
import app.rtc.core.render.RenderTarget;
import app.push.stats.BaseReporter;
import image.processing.core.GlFilter;
import image.processing.core.capture.CaptureFilter;
import image.processing.core.select.SelectFilter;

public interface RtcPipeline extends MomoPipeline {

    /**
     *  加入通道
     */
    void JoinRoom(String channel, int uid);

    /**
     * 离开通道
     */
    void LeaveRoom();



    int getCodecFilterListSize();


    boolean getIsStart();
    boolean isRendering();

    void removeAllOnRecordStateListener();

    void removeOnRecordStateListener(RecordStateListener recordStateListener);

    void removeAllOnInfoListener();

    void removeOnInfoListener(InfoListener infoListener);

    void resetMergeFilter(CodecConfig codecConfig);


    /**
     * RtcPipelineImpl treats the string as a monitor key and passes it to each ConferenceMonitor
     * among its stream monitors.
     */
    void pushFilter(String str);

    void addFilterToDestroy(GlFilter filter, String str);

    void setIsChangeFixSize(boolean z);

    @Override
    void setOnFPSRateListener(FpsRateListener fpsRateListener);


    /**
     * RtcPipelineImpl hands the handler to its audio indicator, and ignores it once release has
     * cleared that indicator.
     */
    void addMRtcAudioHandler(MRtcAudioHandler handler);

    void addSourceRenderer(VideoSource videoSource);

    /**
     * 用于获取postEvent
     */
    PostEventSink getPostEvent();

    void changeRenderer(VideoSource videoSource, Object obj, boolean z);

    void removeSourceRenderer(VideoSource videoSource);

    void setEglCreateListener(EglCreateListener eglCreateListener);

    void addRecordStateListener(RecordStateListener recordStateListener);

    void appendCodecFilter(MomoCodec momoCodec, CodecConfig codecConfig);

    void appendCodecFilter(VideoSource videoSource, MomoCodec momoCodec, CodecConfig codecConfig);

    void addMediaCodecFilter(MomoCodec momoCodec, CodecConfig codecConfig);

    void addMediaCodecFilter(VideoSource videoSource, MomoCodec momoCodec, CodecConfig codecConfig);

    void removeCodecFilter(MomoCodec momoCodec);

    void removeCodecFilter(VideoSource videoSource, MomoCodec momoCodec);

    void resetCodec(MomoCodec momoCodec, CodecConfig codecConfig);

    void setAudioWrapper(AudioFrameCallback audioFrameCallback);

    void setWatchCount(int i);

    void resumeRendering(Object obj);

    void resumeRenderingEx(Object obj);

    void setLandScape(boolean isHorizontal);

    void prepare(VideoSource videoSource);

    void startRender(Object obj);

    void addMergeFilter(RenderTarget renderTarget);


    Render getRootRender();

    void setSimpleMediaLogsUpload(int roomType, int providerID, MediaLogger clientLogger);

    void setClientLogger(ClientLogger logger);

    void setLogStringInterface(BaseReporter.LogStringListener logStringListener, MomoCodec codecKey);

    void setLogStringInterface(BaseReporter.LogStringListener logStringListener);

    void setWatchTime(int i);

    long getWatchTime();

    Render getRenderByInput(VideoSource videoSource);

    void pauseRendering();

    void stopRenderer();

    void addCaptureFilter(VideoSource videoSource, CaptureFilter captureFilter);

    void releaseCameraFrame(CameraController controller);

    void removeCaptureFilter(VideoSource videoSource, CaptureFilter captureFilter);


    /**
     * RtcPipelineImpl releases the base pipeline first, then its audio indicator.
     */
    void release();


    void addOnErrorListener(ErrorListener errorListener);

    void removeOnErrorListener(ErrorListener errorListener);

    void removeAllOnErrorListener();


    void setFaceDetectInterFace( MMCVInfoReceiver MMCVInfoReceiver);

    void setSelectFilter(SelectFilter selectFilter);

    void addOnInfoListener(InfoListener infoListener);

    /**
     * RtcPipelineImpl passes both values unchanged to its audio indicator, and does nothing after
     * release.
     */
    void enableAudioVolumeIndication(int interval, int smooth);

    /**
     * RtcPipelineImpl only forwards the flag to its audio indicator; the audio source itself keeps
     * running.
     */
    void muteLocalAudioStream(boolean mute);

    /**
     * Both variants run their work through the GL renderer's draw queue for the root render and
     * resize every ResizableCodec from the config's encode size, so the config must be a
     * ResParameter. The Ex variant also sets the root render's fps but leaves the render target at
     * its old size.
     */
    void changeMomoPushSize(CodecConfig codecConfig);
    void changeMomoPushSizeEx(CodecConfig codecConfig);

    /**
     * Broadcast only to ConferenceMonitor stream monitors; with none registered, the conference
     * calls do nothing.
     */
    void conferenceStart(int channelId);

    void conferenceStop(int channelId, int master);

    void stopRecord();
    void startRecord();

    /**
     * RtcPipelineImpl sets its audio indicator's user id from the config before the base start;
     * startRecordWithNotJoinRoom does the same.
     */
    void startRecord(VideoSource videoSource);

    void stopRecordWithNotLeaveRoom(MomoCodec videoSource);

    void startRecordWithNotJoinRoom(VideoSource videoSource);

    void stopRecord(MomoCodec key);

    /**
     * Each audio frame from the source set by setSourceSound goes to the volume indicator, then to
     * the frame-available callback, then to this record listener, and finally to the GL renderer.
     * Only the renderer's result is returned to the source.
     */
    void setAudioRecordListener(AudioRecordController.FrameCallback frameCallback);

    void setOnFrameAvailabelCallback(AudioRecordController.FrameCallback frameCallback);

    /**
     * Swapping sources carries over the running state: if the old source was recording, the new
     * one is started. Passing null stops and clears the current source.
     */
    void setSourceSound(AudioRecordController audioRecordController);




}
