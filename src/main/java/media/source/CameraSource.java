/*
 * Wraps a camera controller as a pipeline video source and forwards zoom, focus, exposure, torch,
 * filter and face-detection settings to it. Each constructor builds the controller from the codec
 * config and the pipeline's post event, and stores it both here and as the inherited sourceInput.
 * It then registers and prepares the controller on the pipeline and starts the preview, and a
 * failed start is kept for checkError. Most methods return early or give a default when
 * cameraInput is null, which is its state after stopRenderer, so calls made after stopping are
 * ignored.
 */
package media.source;

import android.app.Activity;
import android.hardware.Camera;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

import com.dorviria.pipline.MomoInterface.MomoPipeline;

import java.util.List;

import app.camera.RecordConfig;
import app.camera.Size2;
import app.effect.FaceDetectParams;
import camera.callback.OnCameraSetListener;
import camera.config.CodecConfig;
import camera.control.CameraController;
import camera.control.DetectCallback;
import camera.control.VideoSource;
import camera.params.CameraParams;
import camera.pipeline.CameraPipeline;
import camera.pipeline.FaceDetectConfig;
import camera.pipeline.listener.CameraRawDataListener;
import face.feature.FaceFeature;
import face.feature.FaceFeatureCallback;
import media.control.render.CameraControl;
import media.factory.BasePipelineModule;
import media.player.events.Render;

/**
 * local camera renderer
 */
public class CameraSource extends SourceBase implements CameraControl {

	/**
	 * Set only in the constructors here, so it reflects only the first preview start: 0 on
	 * success, -1 when startPreview returns false.
	 */
	public int errorCode = 0;

	/**
	 * getSourceInput returns this field, not the inherited sourceInput, so it reports null once
	 * stopRenderer has cleared it.
	 */
	public CameraController cameraInput;


	public CameraSource(@NonNull CodecConfig outputConfig, MomoPipeline facePipeline,
						@NonNull RecordConfig config, int mediaMode, CameraParams cameraParams) {

		codecConfig = outputConfig;
		pipeline = facePipeline;
		cameraInput = BasePipelineModule.
				createCameraInput(outputConfig,pipeline.getPostEvent(), cameraParams);

		sourceInput = cameraInput;

		pipeline.addSourceRenderer(cameraInput);
		pipeline.prepare(this.cameraInput);

		// A failed preview sets errorCode to a non-zero value, which checkError then reports.
		if (!cameraInput.startPreview(mediaMode, config)){
			errorCode = -1;
		}
	}

	/**
	 * Same sequence as the media-mode constructor, but the preview is started against an Activity;
	 * a false return again sets errorCode to -1.
	 */
	public CameraSource(@NonNull CodecConfig outputConfig, MomoPipeline facePipeline,
						@NonNull RecordConfig config, Activity activity, CameraParams cameraParams) {
		codecConfig = outputConfig;
		pipeline = facePipeline;
		cameraInput = BasePipelineModule.
				createCameraInput(outputConfig,pipeline.getPostEvent(), cameraParams);

		sourceInput = cameraInput;

		pipeline.addSourceRenderer(cameraInput);
		pipeline.prepare(this.cameraInput);

		if (!cameraInput.startPreview(activity, config)){
			errorCode = -1;
		}

	}

	/**
	 * Accepts the listener and ignores it; nothing is stored or forwarded.
	 */
	@Override
	public void setOnCameraSetListener(OnCameraSetListener onCameraSetListener) {
	}

	@Override
	public void setSelectFilter(CameraParams params) {
		if (cameraInput == null){
			return;
		}
		// The filter goes to the pipeline rather than to the controller, and any Exception or
		// Error thrown there is caught and dropped, so the caller sees no failure.
		try{
			pipeline.setSelectFilter(params);
		}catch (Exception e){}
		catch (Error error){}

	}

	@Override
	public void setAdjustBrightnessInterval(int intervalTime) {
		if (cameraInput == null){
			return;
		}
		cameraInput.setAdjustBrightnessInterval(intervalTime);
	}

	@Override
	public void resumePreview() {
		if (cameraInput == null){
			return;
		}
		cameraInput.resumePreview();
	}

	@Override
	public void setZoomLevel(int position) {
		if (cameraInput == null) {
			return;
		}
		cameraInput.setZoomLevel(position);
	}

	@Override
	public void pausePreview() {
		if (cameraInput == null) {
			return;
		}
		cameraInput.pausePreview();
	}

	@Override
	public void enable240FaceDetect(boolean enable) {
		if (cameraInput != null){
			cameraInput.enable240FaceDetect(enable);
		}
	}

	@Override
	public void setFaceDetectTimeoutSwitch(boolean isOpen) {
		if (cameraInput != null){
			cameraInput.setFaceDetectTimeoutSwitch(isOpen);
		}
	}

	@Override
	public Camera getCamera() {
		if (cameraInput == null){
			return null;
		}
		return cameraInput.getCamera();
	}

	@Override
	public FaceDetectConfig getCameraInputParameters() {
		if (cameraInput != null){
			return cameraInput.getCameraInputParameter();
		}
		return null;
	}

	@Override
	public void setFaceExpressionDetectSwitch(boolean isOpen) {
		if (cameraInput == null){
			return;
		}
		cameraInput.setFaceExpressionDetectSwitch(isOpen);
	}

	@Override
	public void setBlinkSwitch(boolean isOpen) {
		if (cameraInput != null){
			cameraInput.setBlinkSwitch(isOpen);
		}
	}

	@Override
	public void setCameraInputParameters(FaceDetectConfig param) {
		if (cameraInput != null){
			cameraInput.setCameraInputParameter(param);
		}
	}

	@Override
	public int getMaxZoomLevel() {
		if (cameraInput == null)
			return 0;
		return cameraInput.getMaxZoomLevel();
	}


	@Override
	public int getCurrentZoomLevel() {
		if (cameraInput == null)
			return 0;
		return cameraInput.getCurrentZoomLevel();
	}


	/**
	 * The listener is forwarded, not stored, so setting it while stopped has no effect, and it is
	 * not carried over to a new source.
	 */
	@Override
	public void setCameraRawDataListener(CameraRawDataListener listener) {
		if (cameraInput != null){
			cameraInput.setCameraRawDataListener(listener);
		}
	}

	@Override
	public VideoSource getSourceInput() {
		return cameraInput;
	}

	@Override
	public void focusOnTouch(MotionEvent event, int focusWidth, int focusHeight) {
		if (cameraInput == null) {
			return;
		}
		// Passes a null callback, so this overload behaves like the four-argument form without
		// autofocus notification.
		cameraInput.focusOnTouch(event, focusWidth, focusHeight, null);
	}

	@Override
	public void focusOnTouch(MotionEvent event, int focusWidth, int focusHeight, Camera.AutoFocusCallback callback) {
		if (cameraInput != null) {
			cameraInput.focusOnTouch(event, focusWidth, focusHeight, callback);
		}
	}

	/**
	 * Steps run in order: copy the record config's visual width into codecConfig.gopSize and its
	 * height into qualityLevel, rebuild the pipeline's merge filter from that config, release the
	 * camera, call releaseCameraFrame for this input, then resume the preview. For a 720x1280
	 * visual size, gopSize becomes 720 and qualityLevel 1280. If any step throws, the later steps
	 * are skipped without notice, so the camera can be left released.
	 */
	@Override
	public void resetPreviewCamera(@NonNull RecordConfig config, @NonNull CodecConfig outputConfig){
		if (cameraInput == null || pipeline == null) {
			return;
		}
		try {
			if (codecConfig != null) {
				codecConfig.gopSize = config.getVisualSize().getWidth();
				codecConfig.qualityLevel = config.getVisualSize().getHeight();
			}
			pipeline.resetMergeFilter(codecConfig);
			cameraInput.releaseCamera();
			pipeline.releaseCameraFrame(cameraInput);

			cameraInput.resumePreview();

		} catch (Exception | Error e) {
		}
	}

	/**
	 * Applies the same config update and merge-filter rebuild as resetPreviewCamera. The
	 * controller then resets itself with the new config instead of being released and resumed, and
	 * releaseCameraFrame follows for this input. Failures are caught and dropped the same way.
	 */
	@Override
	public void resetCamera(@NonNull RecordConfig config) {
		if (cameraInput == null || pipeline == null) {
			return;
		}
		try{
			// set render size in all src mirror

			if (codecConfig != null) {
				codecConfig.gopSize = config.getVisualSize().getWidth();
				codecConfig.qualityLevel = config.getVisualSize().getHeight();
			}
			pipeline.resetMergeFilter(codecConfig);

			cameraInput.resetCamera(config);
			pipeline.releaseCameraFrame(cameraInput);

		} catch (Exception | Error e){
		}

	}

	@Override
	public void switchCamera(RecordConfig recordConfig) {
		// Passes a null Activity, and the two-argument form never reads its activity, so both
		// overloads behave the same.
		switchCamera(null, recordConfig);
	}

	@Override
	public void switchCamera(Activity activity, RecordConfig config) {
		if (cameraInput == null) {
			return;
		}
		// The controller is given 0 as its first argument and the record config; the pipeline's
		// releaseCameraFrame follows for this input.
		cameraInput.switchCamera(0, config);
		pipeline.releaseCameraFrame(cameraInput);
	}

	@Override
	public boolean isFrontCamera() {
		if (cameraInput == null) {
			return false;
		}
		return cameraInput.isFrontCamera();
	}

	@Override
	public Size2 updateVisualSize(int width, int height) {
		if (cameraInput != null) {
			// The controller built by BasePipelineModule is cast to CameraPipeline, so it must
			// also be one or this throws ClassCastException.
			return ((CameraPipeline)cameraInput).updateVisualSize(width, height);
		}
		return null;
	}

	@Override
	public void changeFps() {
		if (cameraInput != null) {
			// Re-applies the stored codecConfig.fps2. The int overload sets the controller rate
			// without writing the value back into codecConfig, so a later call to this method
			// restores the stored rate.
			cameraInput.setFps(codecConfig.fps2);
		}
	}

	@Override
	public void changeFps(int fps) {
		if (cameraInput != null) {
			cameraInput.setFps(fps);
		}
	}

	@Override
	public int checkError() {
		return errorCode;
	}

	/**
	 * Order matters: the render is looked up by cameraInput, so the lookup must run before the
	 * field is cleared, and clearing the field turns later calls into no-ops. If any step throws,
	 * the catch drops it and the remaining steps, including super.stopRenderer, are skipped,
	 * leaving cameraInput set.
	 */
	@Override
	public synchronized void stopRenderer() {
		if (cameraInput == null) {
			return;
		}
		try{
			cameraInput.stopPreview();

			Render render = pipeline.getRenderByInput(cameraInput);
			render.finishRender();

			cameraInput = null;

			super.stopRenderer();

		}catch (Exception | Error e){
		}

	}

	@Override
	public void setFaceDetectModelPath(List<String> modelPath) {
		if (cameraInput != null) {
			cameraInput.setFaceDetectModelPath(modelPath);
		}
	}

	@Override
	public void setDoFaceDetect(boolean isDetect){
		if (cameraInput == null) {
			return;
		}
		try{
			// Unlike the other face-detect setters here, a failure inside the controller is caught
			// and dropped.
			cameraInput.setDoFaceDetect(isDetect);
		} catch (Exception | Error e){
		}
	}

	@Override
	public void setFaceDetectFrameSkip(int skip) {
		if (cameraInput != null) {
			cameraInput.setFaceDetectFrameSkip(skip);
		}
	}

	@Override
	public void setWarpType(int type) {
		if (cameraInput == null) {
			return;
		}
		cameraInput.setWarpType(type);
	}

	@Override
	public void setFaceEyeScale(float eyeScale){
		if (cameraInput == null) {
			return;
		}
		cameraInput.setFaceEyeScale(eyeScale);
	}

	@Override
	public void setFaceThinScale(float thinScale) {
		if (cameraInput == null) {
			return;
		}
		cameraInput.setFaceThinScale(thinScale);
	}

	@Override
	public void setVideoStabilization(boolean isEis) {
		if (cameraInput != null) {
			cameraInput.setVideoStabilization(isEis);
		}
	}

	@Override
	public void setFilterScaleFactor(float filterScaleFactor) {
		if (cameraInput != null) {
			cameraInput.setFilterScaleFactor(filterScaleFactor);
		}
	}

	@Override
	public void captureFaceFeature(FaceFeature faceFeature, FaceFeatureCallback callback) {
		if (cameraInput != null) {
			cameraInput.captureFaceFeature(faceFeature, callback);
		}
	}

	@Override
	public void setCVConfig(FaceDetectParams config) {
		if (cameraInput != null) {
			cameraInput.setCVConfig(config);
		}
	}

	@Override
	public boolean isSupportFlashMode(){
		if (cameraInput == null) {
			return false;
		}
		return cameraInput.isSupportFlashMode();
	}

	@Override
	public void openTorch() {
		if (cameraInput == null) {
			return;
		}
		cameraInput.openTorch();
	}

	@Override
	public void closeTorch() {
		if (cameraInput == null) {
			return;
		}
		cameraInput.closeTorch();
	}

	/**
	 * Releases the controller if present, then calls releaseCameraFrame even when cameraInput is
	 * null. Only an Exception from that call is caught, not an Error.
	 */
	@Override
	public void releaseCamera(){

		if (cameraInput != null){
			cameraInput.releaseCamera();
		}
		try {
			pipeline.releaseCameraFrame(cameraInput);
		}catch (Exception e){}

	}

	@Override
	public void setBodyDetectModelPath(boolean isUseBodyDetect, String bodyDetectModelPath){
		if (cameraInput != null){
			cameraInput.setBodyDetectModelPath(isUseBodyDetect, bodyDetectModelPath);
		}
	}

	/**
	 * Both exposure bounds report -1 when there is no controller.
	 */
	@Override
	public int getMinExposureCompensation(){
		if (cameraInput != null){
			return cameraInput.getMinExposureCompensation();
		}
		return -1;
	}

	@Override
	public int getMaxExposureCompensation(){
		if (cameraInput != null){
			return cameraInput.getMaxExposureCompensation();
		}
		return -1;
	}

	@Override
	public void setExposureCompensation(int index){
		if (cameraInput != null){
			cameraInput.setExposureCompensation(index);
		}
	}

	/**
	 * Forwarded only while a controller exists and not stored, so it must be set again on a newly
	 * built source.
	 */
	@Override
	public void setOnWelnotecDetect(DetectCallback callback){
		if (cameraInput == null){
			return;
		}
		cameraInput.setOnWelnotecDetect(callback);
	}
}
