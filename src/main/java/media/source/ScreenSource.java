/*
 * Captures the device screen as a pipeline video source. The constructor creates the screen
 * recorder, sets its rate from fps2, and registers and prepares it on the pipeline. Capture only
 * starts when startScreenRecord is given a MediaProjection, and it uses the same codecConfig.
 * Start, orientation update and stop are synchronized on this object, so they do not overlap.
 */
package media.source;

import android.media.projection.MediaProjection;

import androidx.annotation.NonNull;

import com.dorviria.pipline.MomoInterface.MomoPipeline;

import camera.config.CodecConfig;
import camera.control.ScreenRecorder;
import camera.control.VideoSource;
import media.control.render.ScreenRecordRenderer;
import media.factory.BasePipelineModule;
import media.player.events.Render;

public class ScreenSource extends SourceBase implements ScreenRecordRenderer {

	public ScreenRecorder screenInput;

	public ScreenSource(CodecConfig outputConfig, MomoPipeline facePipeline){
		codecConfig = outputConfig;
		pipeline = facePipeline;

		screenInput = BasePipelineModule.createScreenInput();

		sourceInput = screenInput;

		screenInput.setFps(outputConfig.fps2);

		pipeline.addSourceRenderer(screenInput);
		pipeline.prepare(screenInput);
	}

	@Override
	public synchronized void startScreenRecord(@NonNull MediaProjection mediaProjection) {
		screenInput.startScreenRecord(codecConfig, mediaProjection);
	}

	@Override
	public synchronized void updateScreenOrientation(int screenOrientation, @NonNull MediaProjection mediaProjection) {
		screenInput.updateScreenOrientation(screenOrientation, mediaProjection);
	}

    @Override
    public void changeFps(){

        if (screenInput != null){
            screenInput.setFps(codecConfig.fps2);
        }
    }

    @Override
    public int checkError() {
        return 0;
    }

    @Override
    public void changeFps(int fps){

        if (screenInput != null) {
            codecConfig.fps2 = fps;
            screenInput.setFps(fps);
        }
    }

	@Override
	public VideoSource getSourceInput() {
		return screenInput;
	}

	@Override
	public synchronized void stopRenderer(){

		// Returns at once when already stopped, so repeated calls do nothing. Otherwise the render
		// is finished before recording stops, and the field is cleared only afterwards, because
		// the render lookup needs screenInput.
		if (screenInput == null){
			return;
		}

		Render render = pipeline.getRenderByInput(screenInput);

		render.finishRender();

		screenInput.stopScreenRecord();

		screenInput = null;

		super.stopRenderer();

	}

}
