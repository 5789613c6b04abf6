/*
 * Feeds a static image into a pipeline as a video source. The constructor creates the image input
 * from the context, sets its rate from codecConfig.fps2, registers and prepares it on the pipeline
 * and starts it. The setImage overloads then only swap the picture on the running input, and
 * stopRenderer stops the input, finishes its render and clears the field.
 */
package media.source;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.dorviria.pipline.MomoInterface.MomoPipeline;

import camera.config.CodecConfig;
import camera.control.ImageInput;
import camera.control.VideoSource;
import media.control.render.ImageRenderer;
import media.factory.BasePipelineModule;

/**
 * static image renders
 */
public class ImageSource extends SourceBase implements ImageRenderer {

	public ImageInput imageInput;

	public ImageSource(@NonNull MomoPipeline facePipeline, CodecConfig outputConfig, Context context){

		pipeline = facePipeline;
		codecConfig = outputConfig;

		imageInput = BasePipelineModule.createImageInput(context);

		sourceInput = imageInput;

		// outputConfig is dereferenced here, so it must be non-null even though it is not marked
		// @NonNull.
		imageInput.setFps(outputConfig.fps2);

		pipeline.addSourceRenderer(imageInput);
		pipeline.prepare(imageInput);

		imageInput.start();

	}

	@Override
	public void setImage(Bitmap path) {
        imageInput.setImage(path);
	}

	@Override
	public void setImage(int path) {
        imageInput.setImage(path);

	}

	@Override
	public void setImage(String path) {
        imageInput.setImage(path);

	}

	@Override
	public int getImageWidth() {
		return imageInput.getImageWidth();
	}

	@Override
	public int getImageHeight() {
		return imageInput.getImageHeight();
	}

	@Override
    public void changeFps(){
    	if (imageInput != null) {
			// Ignores codecConfig.fps2 and pins the rate to 1 frame per second, while
			// changeFps(int) also stores its value back into codecConfig.
			imageInput.setFps(1);
		}
	}

	@Override
	public int checkError() {
		return 0;
	}

	@Override
	public void changeFps(int fps){
		if (imageInput != null) {

			codecConfig.fps2 = fps;

			imageInput.setFps(fps);
		}
	}

	@Override
	public void stopRenderer(){

		if (imageInput != null) {

			imageInput.stop();

			pipeline.getRenderByInput(imageInput).finishRender();

			imageInput = null;
		}

		super.stopRenderer();
	}

	@Override
	public VideoSource getSourceInput() {
		return imageInput;
	}
}
