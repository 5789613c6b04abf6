/*
 * Provides a video source that does nothing: it only creates a PlaceholderInput and exposes it as
 * the source input, and its render and fps hooks are empty. Unlike the other sources here, it
 * neither stores the pipeline or codec config nor registers the input with a pipeline.
 */
package media.source;

import androidx.annotation.NonNull;

import com.dorviria.pipline.MomoInterface.MomoPipeline;

import camera.config.CodecConfig;
import camera.pipeline.PlaceholderInput;
import camera.control.VideoSource;
import media.control.render.SourceRenderSink;

/**
 * place holder render
 */
public class PlaceholderSource extends SourceBase implements SourceRenderSink {

	public PlaceholderInput placeholderInput;

	public PlaceholderSource(@NonNull CodecConfig outputConfig, @NonNull MomoPipeline facePipeline) {

		placeholderInput = new PlaceholderInput();

		sourceInput = placeholderInput;
	}

	@Override
	public int checkError() {
		return 0;
	}

	@Override
	public void startRenderer(Object obj) {
	}

	@Override
	public void stopRenderer() {
		// Clearing the input makes getSourceInput return null afterwards.
		placeholderInput = null;

		super.stopRenderer();
	}

	@Override
	public void pauseRendering() {
	}

	@Override
	public void resumeRendering(Object obj) {
	}

	@Override
	public void changeFps() {
	}

	@Override
	public void changeFps(int fps) {
	}

	@Override
	public VideoSource getSourceInput() {
		return placeholderInput;
	}
}
