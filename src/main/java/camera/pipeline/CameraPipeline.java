/*
 * Wraps one camera delegate, chosen at construction from the hardware-encoder flag, and forwards
 * most CameraController calls to it, returning 0, false or null when the delegate is null. Both
 * the delegate and the current filter get this object as a target, so this object sits after both
 * of them. setFilterScaleFactor computes filterSize from the encode-size inputSize, and
 * onDrawFrame applies it as the render size. startPreview re-registers this with the filter and
 * stopPreview removes it. setSelectFilter swaps the filter while holding the lock object.
 */
package camera.pipeline;

import android.app.Activity;
import android.hardware.Camera;
import android.view.MotionEvent;

import app.camera.RecordConfig;
import app.camera.Size2;
import app.device.CameraSession;
import app.effect.FaceDetectParams;
import media.player.events.Render;
import camera.config.CodecConfig;
import camera.control.CameraController;
import camera.control.DetectCallback;
import camera.control.ExtendedCameraController;
import media.player.events.PostEventSink;
import face.feature.FaceFeature;
import face.feature.FaceFeatureCallback;
import camera.input.BaseCameraInput;
import media.player.events.GlRenderer;
import graphics.gles.engine.filter.CameraParams;
import graphics.gles.engine.filter.preset.DefaultFilter;
import graphics.image.processing.input.VideoInput;

import java.util.List;

public class CameraPipeline extends BaseCameraInput implements CameraController {

    /**
     * No method in this class reassigns this field after construction, so the null checks below
     * only matter if outside code clears the public field.
     */
    public ExtendedCameraController cameraDelegate;
    /**
     * This is the filter currently wired to this input. setSelectFilter replaces it and keeps the
     * target links in step; writing the field directly does not.
     */
    public CameraParams filter;

    /**
     * Stays null until setFilterScaleFactor is called. onDrawFrame leaves the render size alone
     * while it is null or has a zero side.
     */
    public Size2 filterSize;
    public Size2 inputSize;

    /**
     * Picks the delegate class by config.useHardwareEncoder and substitutes a DefaultFilter when
     * no filter is given. It then calls b, the filter's addTarget and c in that order, the same
     * attach order setSelectFilter uses. The VideoInput cast throws ClassCastException if the
     * chosen delegate is not a VideoInput.
     */
    public CameraPipeline(CodecConfig config, PostEventSink eventSink, CameraParams filter) {
        if (config.useHardwareEncoder) {
            cameraDelegate = new ViewStubProxy2(config, eventSink);
        } else {
            cameraDelegate = new AppSignature(config, eventSink);
        }
        this.filter = filter;
        if(this.filter==null){
            this.filter=new DefaultFilter();
        }
        b(this.filter);
        ((VideoInput) cameraDelegate).addTarget(this);
        this.filter.addTarget(this);
        c(this.filter);
        // inputSize is the encode size, the base that setFilterScaleFactor scales.
        inputSize=new Size2(config.encodeWidth,config.encodeHeight);
    }

    @Override
    public VideoInput getInput() {
        return this;
    }

    /**
     * If there is no delegate, nothing runs and the callback is never invoked, so callers waiting
     * on it get no result.
     */
    @Override
    public void captureFaceFeature(FaceFeature feature, FaceFeatureCallback callback) {
        if (cameraDelegate != null) {
            cameraDelegate.captureFaceFeature(feature, callback);
        }
    }

    @Override
    public void closeTorch() {
        if (cameraDelegate != null) {
            cameraDelegate.closeTorch();
        }
    }

    @Override
    public synchronized void destroy() {
        // Only a delegate that is also a GlRenderer is destroyed here, and it is cast to
        // VideoInput for the call.
        if (cameraDelegate != null && cameraDelegate instanceof GlRenderer) {
            ((VideoInput) cameraDelegate).destroy();
        }
        // Base teardown runs after the delegate's. The method is synchronized on this object, so
        // it cannot overlap other synchronized calls on the same pipeline.
        super.destroy();
    }

    @Override
    public void enable240FaceDetect(boolean stable) {
        if (cameraDelegate != null) {
            cameraDelegate.enable240FaceDetect(stable);
        }
    }

    @Override
    public void focusOnTouch(MotionEvent event, int cameraFocusRadius, int focusColor, Camera.AutoFocusCallback callback) {
        if (cameraDelegate != null) {
            cameraDelegate.focusOnTouch(event, cameraFocusRadius, focusColor, callback);
        }
    }

    /**
     * Returns null when there is no delegate, so callers must check the result before using the
     * camera.
     */
    @Override
    public Camera getCamera() {
        if (cameraDelegate != null) {
            return cameraDelegate.getCamera();
        }
        return null;
    }

    @Override
    public FaceDetectConfig getCameraInputParameter() {
        if (cameraDelegate != null) {
            return cameraDelegate.getCameraInputParameter();
        }
        return null;
    }

    /**
     * This counter and the other duration and count getters report 0 when there is no delegate. An
     * absent delegate therefore looks the same as one that has done no work.
     */
    @Override
    public long getCpuVideoProcessingCount() {
        if (cameraDelegate != null) {
            return cameraDelegate.getCpuVideoProcessingCount();
        }
        return 0;
    }

    @Override
    public long getCpuVideoProcessingDuration() {
        if (cameraDelegate != null) {
            return cameraDelegate.getCpuVideoProcessingDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentZoomLevel() {
        if (cameraDelegate != null) {
            return cameraDelegate.getCurrentZoomLevel();
        }
        return 0;
    }

    @Override
    public long getFaceDetectionCount() {
        if (cameraDelegate != null) {
            return cameraDelegate.getFaceDetectionCount();
        }
        return 0;
    }

    @Override
    public long getFaceDetectionDuration() {
        if (cameraDelegate != null) {
            return cameraDelegate.getFaceDetectionDuration();
        }
        return 0;
    }

    @Override
    public long getGpuVideoProcessingCount() {
        if (cameraDelegate != null) {
            return cameraDelegate.getGpuVideoProcessingCount();
        }
        return 0;
    }

    @Override
    public long getGpuVideoProcessingDuration() {
        if (cameraDelegate != null) {
            return cameraDelegate.getGpuVideoProcessingDuration();
        }
        return 0;
    }

    /**
     * Exposure and zoom bounds also fall back to 0 without a delegate, which gives an empty range
     * of min 0 to max 0.
     */
    @Override
    public int getMaxExposureCompensation() {
        if (cameraDelegate != null) {
            return cameraDelegate.getMaxExposureCompensation();
        }
        return 0;
    }

    @Override
    public int getMaxZoomLevel() {
        if (cameraDelegate != null) {
            return cameraDelegate.getMaxZoomLevel();
        }
        return 0;
    }

    @Override
    public int getMinExposureCompensation() {
        if (cameraDelegate != null) {
            return cameraDelegate.getMinExposureCompensation();
        }
        return 0;
    }

    /**
     * Without a delegate this reports a back camera, and the flash and exposure support checks
     * below report no support.
     */
    @Override
    public boolean isFrontCamera() {
        if (cameraDelegate != null) {
            return cameraDelegate.isFrontCamera();
        }
        return false;
    }

    @Override
    public boolean isSupportExporureAdjust() {
        if (cameraDelegate != null) {
            return cameraDelegate.isSupportExporureAdjust();
        }
        return false;
    }

    @Override
    public boolean isSupportFlashMode() {
        if (cameraDelegate != null) {
            return cameraDelegate.isSupportFlashMode();
        }
        return false;
    }

    @Override
    public void onDrawFrame() {
        // Resets the render size on every frame, so a new scale factor takes effect at the next
        // draw. For example, an encode size of 720x1280 with factor 0.5 renders at 360x640.
        if(filterSize!=null&&filterSize.getWidth()!=0&&filterSize.getHeight()!=0){
            setRenderSize(filterSize.getWidth(),filterSize.getHeight());
        }
        ((GlRenderer) cameraDelegate).onDrawFrame();
    }

    @Override
    public void openTorch() {
        if (cameraDelegate != null) {
            cameraDelegate.openTorch();
        }
    }

    @Override
    public void pausePreview() {
        // Any Exception or Error from the delegate is caught and dropped, so a failed pause gives
        // the caller no signal.
        try {
            if (cameraDelegate != null) {
                cameraDelegate.pausePreview();
            }
        } catch (Exception | Error e) {
        }
    }

    @Override
    public void releaseCamera() {
        if (cameraDelegate != null) {
            cameraDelegate.releaseCamera();
        }
    }

    @Override
    public void releaseCameraFrame() {
        if (cameraDelegate != null) {
            cameraDelegate.releaseCameraFrame();
        }
    }

    @Override
    public void releaseFrameBuffer() {
        // This input's own buffer is released first and the delegate's second, the opposite order
        // to destroy. The delegate is only touched when it is also a GlRenderer.
        super.releaseFrameBuffer();
        if (cameraDelegate != null && cameraDelegate instanceof GlRenderer) {
            ((VideoInput) cameraDelegate).releaseFrameBuffer();
        }
    }

    @Override
    public void resetCamera(RecordConfig config) {
        if (cameraDelegate != null) {
            cameraDelegate.resetCamera(config);
        }
    }

    @Override
    public void resumePreview() {
        // Like pausePreview, this drops every Exception or Error thrown while resuming.
        try {
            if (cameraDelegate != null) {
                cameraDelegate.resumePreview();
            }
        } catch (Exception | Error e) {
        }
    }

    @Override
    public void setAdjustBrightnessInterval(int interval) {
        if (cameraDelegate != null) {
            cameraDelegate.setAdjustBrightnessInterval(interval);
        }
    }

    @Override
    public void setBlinkSwitch(boolean blinkSwitch) {
        if (cameraDelegate != null) {
            cameraDelegate.setBlinkSwitch(blinkSwitch);
        }
    }

    @Override
    public void setBodyDetectModelPath(boolean enableGpu, String modelPath) {
        if (cameraDelegate != null) {
            cameraDelegate.setBodyDetectModelPath(enableGpu, modelPath);
        }
    }

    @Override
    public void setCVConfig(FaceDetectParams params) {
        if (cameraDelegate != null) {
            cameraDelegate.setCVConfig(params);
        }
    }

    @Override
    public void setCameraInputParameter(FaceDetectConfig config) {
        if (cameraDelegate != null) {
            cameraDelegate.setCameraInputParameter(config);
        }
    }

    @Override
    public void setCameraRawDataListener(AppSignature.CameraRawDataListener listener) {
        if (cameraDelegate != null) {
            cameraDelegate.setCameraRawDataListener(listener);
        }
    }

    @Override
    public void setDoFaceDetect(boolean doFaceDetect) {
        if (cameraDelegate != null) {
            cameraDelegate.setDoFaceDetect(doFaceDetect);
        }
    }

    @Override
    public void setExposureCompensation(int level) {
        if (cameraDelegate != null) {
            cameraDelegate.setExposureCompensation(level);
        }
    }

    @Override
    public void setFaceDetectFrameSkip(int value) {
        if (cameraDelegate != null) {
            cameraDelegate.setFaceDetectFrameSkip(value);
        }
    }

    @Override
    public void setFaceDetectModelPath(List<String> modelPath) {
        if (cameraDelegate != null) {
            cameraDelegate.setFaceDetectModelPath(modelPath);
        }
    }

    @Override
    public void setFaceDetectTimeoutSwitch(boolean fdTimeoutSwitch) {
        if (cameraDelegate != null) {
            cameraDelegate.setFaceDetectTimeoutSwitch(fdTimeoutSwitch);
        }
    }

    @Override
    public void setFaceExpressionDetectSwitch(boolean expressionSwitch) {
        if (cameraDelegate != null) {
            cameraDelegate.setFaceExpressionDetectSwitch(expressionSwitch);
        }
    }

    @Override
    public void setFaceEyeScale(float scale) {
        if (cameraDelegate != null) {
            cameraDelegate.setFaceEyeScale(scale);
        }
    }

    @Override
    public void setFaceThinScale(float scale) {
        if (cameraDelegate != null) {
            cameraDelegate.setFaceThinScale(scale);
        }
    }

    @Override
    public void setFps(int fps) {

    }

    @Override
    public void setFilterScaleFactor(float scaleFactor) {
        // A positive factor scales both encode sides with Math.round, so 1280x720 at 0.75 becomes
        // 960x540. Zero or a negative factor resets to the unscaled encode size. A very small
        // factor can round a side to 0, for example 720 × 0.0001 = 0.072 rounds to 0, and
        // onDrawFrame then skips the resize.
        if(scaleFactor>0){
            filterSize=new Size2(Math.round(inputSize.getWidth()*scaleFactor),Math.round(inputSize.getHeight()*scaleFactor));
        }else{
            filterSize=new Size2(inputSize.getWidth(),inputSize.getHeight());
        }
    }

    @Override
    public void setMomoSurfaceRender(Render render) {
        if (cameraDelegate != null) {
            cameraDelegate.setMomoSurfaceRender(render);
        }
    }

    @Override
    public void setOnCameraSetListener(CameraSession.OnCameraSetListener listener) {
        if (cameraDelegate != null) {
            cameraDelegate.setOnCameraSetListener(listener);
        }
    }

    @Override
    public void setOnWelnotecDetect(DetectCallback detectCallback) {
        if (cameraDelegate != null) {
            cameraDelegate.setOnWelnotecDetect(detectCallback);
        }
    }

    @Override
    public void setSelectFilter(CameraParams cameraFilter) {
        // Holding the lock object keeps the swap from overlapping other code synchronized on it.
        // The old filter is detached with d, removeTarget and e, and the new one is attached with
        // b, addTarget and c. If cameraFilter is null, the field is already null when addTarget
        // throws, leaving no filter attached.
        synchronized (getLockObject()) {
            d(filter);
            filter.removeTarget(this);
            e(filter);
            this.filter = cameraFilter;
            b(cameraFilter);
            cameraFilter.addTarget(this);
            c(cameraFilter);
        }
    }

    @Override
    public void setVideoStabilization(boolean enable) {
        if (cameraDelegate != null) {
            cameraDelegate.setVideoStabilization(enable);
        }
    }

    @Override
    public void setWarpType(int warpType) {
        if (cameraDelegate != null) {
            cameraDelegate.setWarpType(warpType);
        }
    }

    @Override
    public void setZoomLevel(int level) {
        if (cameraDelegate != null) {
            cameraDelegate.setZoomLevel(level);
        }
    }

    @Override
    public boolean startPreview(Activity activity, RecordConfig config) {
        // Removing this target before adding it back undoes the removal done by stopPreview and
        // avoids a second registration when preview is started twice. The filter is refreshed even
        // when no delegate exists, and the method then returns false.
        if (filter != null) {
            filter.removeTarget(this);
            filter.addTarget(this);
        }
        if (cameraDelegate != null) {
            return cameraDelegate.startPreview(activity, config);
        }
        return false;
    }

    @Override
    public void stopPreview() {
        // Stops the delegate before cutting the filter link. A later startPreview restores the
        // link.
        if (cameraDelegate != null) {
            cameraDelegate.stopPreview();
        }
        if (filter != null) {
            filter.removeTarget(this);
        }
    }

    @Override
    public void switchCamera(int cameraId, RecordConfig config) {
        if (cameraDelegate != null) {
            cameraDelegate.switchCamera(cameraId, config);
        }
    }

    /**
     * Unlike its neighbours, this is not part of CameraController; it returns the delegate's size
     * for the given preview dimensions, or null if there is no delegate.
     */
    public Size2 updateVisualSize(int previewWidth, int previewHeight) {
        if (cameraDelegate != null) {
            return cameraDelegate.updateVisualSize(previewWidth, previewHeight);
        }
        return null;
    }

    @Override
    public boolean startPreview(int cameraId, RecordConfig config) {
        // Refreshes the filter target the same way as the Activity overload, then hands the
        // delegate a camera id instead of an Activity.
        if (filter != null) {
            filter.removeTarget(this);
            filter.addTarget(this);
        }
        if (cameraDelegate != null) {
            return cameraDelegate.startPreview(cameraId, config);
        }
        return false;
    }
}
