/*
 * Static factory methods that construct the camera, image, screen, RTC pipeline, push filter,
 * external audio and ijk inputs, a new object on each call. The Android audio input is the
 * exception: one instance is shared process-wide under the class lock. Create reuses it and
 * re-applies the config. Release stops recording and clears it so the next create builds a fresh
 * one. The Sabine methods return null.
 */
package media.factory;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dorviria.pipline.MomoInterface.MomoCodec;
import com.dorviria.pipline.MomoInterface.MomoPipeline;

import imaging.gl.processing.camera.CameraParams;
import media.player.events.BaseRtcPipeline;
import media.player.events.MediaEventHandler.PostEventSink;
import camera.config.CodecConfig;
import camera.pipeline.CameraPipeline;
import camera.pipeline.ImageInputImpl;
import camera.pipeline.ScreenInputImpl;
import audio.playback.AudioRecordController;
import camera.control.CameraController;
import camera.control.ImageInput;
import camera.control.ScreenRecorder;
import media.live.factory.input.IjkInputImpl;
import media.factory.pipeline.audio.AudioRecordPipeline;
import media.factory.pipeline.audio.AudioRecorder;
import media.factory.pipeline.audio.MusicPlayer;
import media.player.MediaPlayer;
import media.live.factory.timing.PushFilter;

public class BasePipelineModule {
    /**
     * Null until the first createAndroidAudioInput call, and null again after
     * releaseAndroidAudioInput.
     */
    public static AudioRecordPipeline androidAudioInput = null;

    public static MomoPipeline createMomoPipeline(@NonNull CodecConfig config) {
        return new BaseRtcPipeline(config);
    }

    /**
     * The pipeline argument is not passed on; the filter is built from the context and event sink
     * only.
     */
    public static MomoCodec createMomoPushFilter(@NonNull Context context, MomoPipeline pipeline, @NonNull PostEventSink postEventSink) {
        return new PushFilter(context, postEventSink);
    }

    public static CameraController createCameraInput(@NonNull CodecConfig config, @NonNull PostEventSink postEventSink, CameraParams cameraParams) {
        return new CameraPipeline(config, postEventSink, cameraParams);
    }

    // Shared single instance; later calls only update its parameters.
    public synchronized static AudioRecordController createAndroidAudioInput(CodecConfig config, @NonNull PostEventSink postEventSink) {
        if (androidAudioInput == null) {
            androidAudioInput = new AudioRecordPipeline(config, postEventSink);
        }
        // This runs for both new and reused instances, so the latest call's config wins; a second
        // call with a different config reconfigures the instance built by the first.
        androidAudioInput.setParameters(config);
        return androidAudioInput;
    }

    public synchronized static void releaseAndroidAudioInput() {
        if (androidAudioInput != null) {
            // Recording is stopped before the reference is dropped, so a later create makes a new
            // instance instead of handing back a stopped one.
            androidAudioInput.stopAudioRecord();
            androidAudioInput = null;
        }
    }

    /**
     * Returns null before the first create or after a release.
     */
    public synchronized static AudioRecordController getAndroidAudioInput() {
        return androidAudioInput;
    }

    // Sabine audio input is not provided here; always returns null.
    public synchronized static AudioRecordController createSabineAudioInput(Context context, @NonNull MomoPipeline momoPipeline) {
        return null;
    }

    public synchronized static AudioRecordController getSabineAudioInput() {
        return null;
    }

    public static ImageInput createImageInput(Context context) {
        return new ImageInputImpl(context);
    }

    public static ScreenRecorder createScreenInput() {
        return new ScreenInputImpl();
    }

    /**
     * The constructor takes sample rate and channel count before the context, unlike this method's
     * order.
     */
    public static MusicPlayer createExtAudioWrapper(Context context, int sampleRate, int nchannel, boolean useFilter) {
        return new AudioRecorder(sampleRate, nchannel, context, useFilter);
    }

    public static MediaPlayer createIjkInput(@NonNull Context context, String srcPath) {
        return new IjkInputImpl(context, srcPath);
    }
}
