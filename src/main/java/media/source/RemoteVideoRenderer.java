/*
 * Renders a remote video stream through the pipeline for one connection id. The stream is supplied
 * from outside. The constructor sets its rate from fps2, registers and prepares it on the
 * pipeline, and starts it. Fps changes are ignored after that, and stopRenderer finishes the
 * pipeline render before stopping the stream.
 */
package media.source;

import androidx.annotation.NonNull;

import com.dorviria.pipline.MomoInterface.MomoPipeline;

import camera.config.CodecConfig;
import camera.control.VideoSource;
import media.control.render.RenderControl;
import media.player.events.Render;
import rtc.pipeline.player.RemoteVideoStream;

/**
 * remote video renderer
 */
public class RemoteVideoRenderer extends SourceBase implements RenderControl {
	// remote connection id
    public long uid = 0;

    public RemoteVideoStream frameInput;

	/**
	 * Records the last listener given; the stream itself receives the listener directly in the
	 * setter.
	 */
	public RemoteVideoStream.OnFrameAvailableListener overTimeListener;

	public RemoteVideoRenderer(@NonNull MomoPipeline pipeline, CodecConfig outputConfig, RemoteVideoStream remoteVideoSource, long uid) {
        this.pipeline = pipeline;
        this.frameInput = remoteVideoSource;

        this.uid = uid;

        // outputConfig is read only here, for the starting rate, and is not kept.
        remoteVideoSource.setFps(outputConfig.fps2);

        pipeline.addSourceRenderer(this.frameInput);
        pipeline.prepare(this.frameInput);

        remoteVideoSource.start();
    }

    @Override
    public void changeFps(){}

    @Override
    public void changeFps(int fps){}

    @Override
    public int checkError() {
        return 0;
    }

    @Override
    public VideoSource getSourceInput() {
        return frameInput;
    }

    public long getUid() {
        return uid;
    }

    public void setOnFrameAvailableOverTimeListener(RemoteVideoStream.OnFrameAvailableListener listener){
		overTimeListener = listener;
    	if (frameInput != null) {
			frameInput.setOnFrameAvailableOverTimeListener(listener);
		}
	}

	public void setOverTime(long overTime){
		if (frameInput != null) {
			frameInput.setOverTime(overTime);
		}
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public void stopRenderer(){

    	Render render = null;

    	if (pipeline != null && getSourceInput() != null){
            render = pipeline.getRenderByInput(getSourceInput());
        }

    	if (render != null){
            render.finishRender();
        }

		super.stopRenderer();

		// The stream is stopped after super.stopRenderer, and the field is not cleared, so
		// getSourceInput still returns the stream after stopping.
		if (frameInput != null) {
			frameInput.stop();
		}
    }
}
