/*
 * Concrete RTC pipeline that adds an audio volume indicator and an audio source hook on top of
 * BaseRtcPipeline. The indicator is created with the config's user id, fed every frame from the
 * audio source, and released with the pipeline, after which addMRtcAudioHandler,
 * enableAudioVolumeIndication and muteLocalAudioStream do nothing. Resize requests are handed to
 * the GL renderer's draw queue under the root render's key. Conference actions go to the
 * ConferenceMonitor stream monitors. setSourceSound swaps the audio source, carrying over its
 * running state and routing each frame through the indicator, two optional callbacks and finally
 * the GL renderer.
 */
package rtc.pipeline;

import androidx.annotation.NonNull;

import com.talvetra.baseutil.SavedFrames;
import com.talvetra.mediacore.audio.audio_Indicator;
import com.talvetra.mediacore.coninf.MRtcAudioHandler;
import com.dorviria.pipline.MomoInterface.MomoCodec;

import app.camera.ResParameter;
import app.rtc.core.BaseRtcPipeline;
import app.rtc.core.codec.ResizableCodec;
import app.rtc.core.config.CodecConfig;
import audio.playback.AudioRecordController;
import app.push.stream.StreamMonitor;
import camera.control.VideoSource;
import app.rtc.pipeline.monitor.ConferenceMonitor;
import app.rtc.pipeline.monitor.PushStreamMonitor;

public class RtcPipelineImpl extends BaseRtcPipeline implements RtcPipeline {
    /**
     * Set to null by release; the audio methods and the frame callback check for null before using
     * it.
     */
    public  audio_Indicator audioIndicator;

    public RtcPipelineImpl(CodecConfig sinkConfig) {
        super(sinkConfig);
        audioIndicator = new audio_Indicator();
        // The startRecord and startRecordWithNotJoinRoom overrides set the user id again from
        // config before each start.
        audioIndicator.setUserID(sinkConfig.userId);
    }

    @Override
    public void JoinRoom(String channel, int uid) {
        super.JoinRoom(channel, uid);
    }

    @Override
    public void addMRtcAudioHandler(MRtcAudioHandler handler) {
        if(audioIndicator!=null){
            audioIndicator.addMRtcAudioHandler(handler);
        }
    }

    @Override
    public void changeMomoPushSize(CodecConfig codecConfig ) {
        // Does nothing without a GL renderer or root render. Otherwise the Runnable goes to
        // glRenderer.runOnDraw under the root render's key instead of running inline.
        if(glRenderer!=null && getRootRender()!=null) {
            glRenderer.runOnDraw(new Runnable() {
                @Override
                public void run() {
                    if(renderTarget!=null){
                        // The casts require codecConfig to be a ResParameter. For example, an
                        // encode size of 720x1280 sets the render target and every ResizableCodec
                        // to 720x1280.
                        renderTarget.setRenderSize(((ResParameter)codecConfig).encodeWidth, ((ResParameter)codecConfig).encodeHeight);
                    }
                    for (MomoCodec codec : codecList) {
                        // The outer null check ran when the task was handed over, so the root
                        // render is checked again here inside the task.
                        if (codec instanceof ResizableCodec && getRootRender() != null) {
                            ((ResizableCodec) codec).setRenderSize(((ResParameter)codecConfig).encodeWidth, ((ResParameter)codecConfig).encodeHeight);
                            // Order per codec: resize, then reset the codec against the root
                            // render with the new config, then call the root render's resetCodec
                            // for that codec.
                            codec.resetCodec(getRootRender(), codecConfig);
                            getRootRender().resetCodec(codec);
                        }
                    }
                }
            }, getRootRender().getRenderKey());
        }
    }

    @Override
    public void changeMomoPushSizeEx(CodecConfig codecConfig) {
        if(glRenderer!=null && getRootRender()!=null) {
            glRenderer.runOnDraw(new Runnable() {
                @Override
                public void run() {
                    // Unlike changeMomoPushSize, this leaves renderTarget untouched.
                    for (MomoCodec codec : codecList) {
                        if (codec instanceof ResizableCodec && getRootRender() != null) {
                            ((ResizableCodec) codec).setRenderSize(((ResParameter)codecConfig).encodeWidth, ((ResParameter)codecConfig).encodeHeight);
                            codec.resetCodec(getRootRender(), codecConfig);
                            getRootRender().resetCodec(codec);
                            // The fps is set again for every resized codec, always from the same
                            // codecConfig.fps.
                            getRootRender().setCodecFps(codecConfig.fps);
                        }
                    }
                }
            }, getRootRender().getRenderKey());
        }

    }


    /**
     * 开始连麦
     */
    public void conferenceStart(int channelId) {
        // Only ConferenceMonitor entries receive the call; null values and other monitor types are
        // skipped.
        for (StreamMonitor monitor : streamMonitors.values()) {
            if (monitor != null) {
                if (monitor instanceof ConferenceMonitor) {
                    ((ConferenceMonitor)monitor).conferenceStart(channelId);
                }
            }
        }
    }

    /**
     * 结束连麦
     */
    public void conferenceStop(int channelId, int master) {
        // The same broadcast as conferenceStart, passing channelId and master through.
        for (StreamMonitor monitor : streamMonitors.values()) {
            if (monitor != null) {
                if (monitor instanceof ConferenceMonitor) {
                    ((ConferenceMonitor)monitor).conferenceStop(channelId,master);
                }
            }
        }
    }

    @Override
    public void enableAudioVolumeIndication(int interval,int smooth) {
        // Does nothing once release has cleared the indicator.
        if(audioIndicator!=null){
            audioIndicator.enableAudioVolumeIndication(interval,smooth);
        }
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        if(audioIndicator!=null){
            audioIndicator.muteAudio(mute);
        }
    }


    /**
     * 创建推流监听，并注册为错误、录制状态和信息监听
     */
    @Override
    public StreamMonitor createRecordListener(String pushStreamUrl) {
        // One monitor object is registered as the error, record-state and info listener, so it
        // receives all three kinds of event for the given push URL.
        PushStreamMonitor listener = new PushStreamMonitor(pushStreamUrl);
        int size = streamMonitors.size();
        addOnErrorListener(listener);
        addRecordStateListener(listener);
        addOnInfoListener(listener);
        return listener;
    }

    @Override
    public void pushFilter(String monitorKey) {
        for (StreamMonitor monitor : streamMonitors.values()) {
            if (monitor != null) {
                if(monitor instanceof ConferenceMonitor){
                    ((ConferenceMonitor)monitor).pushFilter(monitorKey);
                }

            }
        }
    }

    @Override
    public void release() {
        // The base pipeline is released first. The field is then cleared, so later audio calls and
        // in-flight frame callbacks see null and skip the indicator.
        super.release();
        if(audioIndicator!=null){
            audioIndicator.release();
            audioIndicator =null;
        }
    }
    /**
     * Called for each source audio frame after frameAvailableCallback; its return value is
     * ignored.
     */
    public AudioRecordController.FrameCallback audioRecordListener;

    @Override
    public void setAudioRecordListener(AudioRecordController.FrameCallback callback) {
        audioRecordListener = callback;
    }

    /**
     * Called for each source audio frame before audioRecordListener; its return value is ignored.
     */
    public AudioRecordController.FrameCallback frameAvailableCallback = null;
    @Override
    public synchronized void setOnFrameAvailabelCallback(AudioRecordController.FrameCallback listener) {
        this.frameAvailableCallback = listener;
    }
    @Override
    public synchronized void setSourceSound(AudioRecordController audioSource) {

        // A null source stops and clears sourceSound; the inequality check below is then
        // false and nothing more runs.
        if(audioSource == null){
            if(this.sourceSound != null){
                this.sourceSound.stopAudioRecord();
            }
            this.sourceSound = null;
        }

        // A source equal to the current one changes nothing. Example: switching from a running
        // source A to B stops A, installs the frame callback on B and starts B; if A was stopped,
        // B is left stopped.
        if(audioSource != sourceSound) {
            boolean startRecord = false;
            if(this.sourceSound != null){
                startRecord = this.sourceSound.getIsStart();
                this.sourceSound.stopAudioRecord();
            }
            this.sourceSound = audioSource;
            // The callback reads audioIndicator and both listener fields at frame time, so later
            // setter calls take effect without reinstalling it.
            this.sourceSound.setOnFrameAvailabelCallback(new AudioRecordController.FrameCallback() {
                @Override
                public SavedFrames onAudioFrameAvailable(SavedFrames savedFrames) {
                    if(audioIndicator!=null) {
                        audioIndicator.putAudioData(savedFrames.getFrameBytesData());
                    }


                        if(frameAvailableCallback!=null) {
                            frameAvailableCallback.onAudioFrameAvailable(savedFrames);
                        }
                    if(audioRecordListener!=null){
                        audioRecordListener.onAudioFrameAvailable(savedFrames);
                    }
                    // Only the GL renderer's result is returned to the audio source.
                    return glRenderer.onAudioFrameAvailable(savedFrames);
                }
            });
            if(startRecord) sourceSound.startAudioRecord();
        }
    }

    @Override
    public void startRecord(@NonNull VideoSource videoSource) {
        // The indicator receives the config's current user id before the base pipeline starts
        // recording.
        audioIndicator.setUserID(config.userId);
        super.startRecord(videoSource);
    }


    @Override
    public void startRecordWithNotJoinRoom(VideoSource videoSource) {
        // The same user-id refresh as startRecord, before starting without joining the room.
        audioIndicator.setUserID(config.userId);
        super.startRecordWithNotJoinRoom(videoSource);
    }
}
