/*
 * Wraps an AudioRecorder2 behind AudioRecordController: startAudioRecord builds and opens a
 * recorder from the current CodecConfig. Each captured frame goes through the inner
 * AudioFrameCallback to the FrameCallback the caller registered, and whatever that returns goes
 * back to the recorder. The recorder field doubles as the started flag. Start and stop are
 * synchronized on the instance, and each does nothing if recording is already in the requested
 * state.
 */
package media.factory.pipeline.audio;

import app.push.stats.Logger;
import audio.playback.AudioRecordController;
import audio.playback.AudioRecordController.FrameCallback;
import camera.config.CodecConfig;
import com.talvetra.baseutil.SavedFrames;
import media.player.events.MediaEventHandler.PostEventSink;

public class AudioRecordPipeline implements AudioRecordController {

    public CodecConfig parameters;

    public PostEventSink eventHandler;

    /**
     * Null whenever recording is not running; getIsStart reports the started state purely from
     * this being non-null.
     */
    public AudioRecorder2 recorder = null;

    /**
     * Read on every frame rather than at start, so a callback set after startAudioRecord still
     * takes effect.
     */
    public FrameCallback frameCallback;

    public AudioRecordPipeline(CodecConfig parameters, PostEventSink eventHandler) {
        super();
        this.parameters = parameters;
        this.eventHandler = eventHandler;
    }

    @Override
    public boolean getIsStart() {
        return recorder != null;
    }

    @Override
    public void setOnFrameAvailabelCallback(FrameCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

    public class AudioFrameCallback implements media.pipeline.listener.AudioFrameCallback {

        @Override
        public SavedFrames onAudioFrameAvailable(SavedFrames frame) {
            // Reading the field once into a local means the null check and the call use the same
            // reference, even if stopAudioRecord clears the field in between.
            FrameCallback callback = frameCallback;
            if (callback != null) {
                return callback.onAudioFrameAvailable(frame);
            }
            // With no callback registered, the frame passes through unchanged.
            return frame;
        }

    }

    /**
     * Only the next startAudioRecord reads these values; a running recorder keeps the ones it was
     * built with.
     */
    public void setParameters(CodecConfig parameters) {
        this.parameters = parameters;
    }

    @Override
    public synchronized void startAudioRecord() {
        if (recorder == null) {
            Logger.getInstance().d("Pipeline_Normal_pip->PIPLINE", " startAudioRecord");
            int sampleRate = parameters.audioSampleRate;
            int channelCount = parameters.audioChannels;
            int audioByterate = parameters.audioBitRate;
            int audioBufferSize;
            // Fixed at 2048 whatever the sample rate or channel count; the same size goes to both
            // the constructor and openRecorderDevice.
            audioBufferSize = 2048;
            recorder = new AudioRecorder2(sampleRate, channelCount, audioBufferSize);
            recorder.setAudioSampleRate(sampleRate);
            recorder.setEventHandler(eventHandler);
            boolean result = recorder.openRecorderDevice("", sampleRate, 16, channelCount, audioBufferSize);
            // report that the recorder device could not be opened
            if (eventHandler != null && !result) {
                eventHandler.postEventFromNative(37120, 0, 0, null);
            }
            // A fresh inner callback per start; it forwards to whatever frameCallback holds at
            // frame time.
            recorder.setOnFrameAvailabelCallback(new AudioFrameCallback());
            recorder.startRecording();


        }

    }

    @Override
    public synchronized void stopAudioRecord() {
        if (recorder != null) {
            Logger.getInstance().d("Pipeline_Normal_pip->PIPLINE", " stopAudioRecord");
            // Stop, then release; nulling recorder afterwards lets a later start build a new
            // AudioRecorder2.
            recorder.stopRecording();
            recorder.releaseRecoding();
            recorder = null;
            // Clearing the callback means a caller must register it again before the next
            // recording delivers frames to it.
            frameCallback = null;
        }
    }
}
