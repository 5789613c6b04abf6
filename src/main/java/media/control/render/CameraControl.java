/*
 * Declares the controls for a camera-fed renderer on top of RenderControl. These cover camera
 * switching, reset and release, and preview pause and resume. They also cover torch, zoom,
 * exposure and touch focus, filter and face-shaping settings, and face and body detection setup.
 * Listeners for detection results, raw frames and camera setup can be attached. The legacy
 * android.hardware.Camera is exposed directly through getCamera and through the focus overload
 * that takes its AutoFocusCallback.
 */
package media.control.render;

import android.app.Activity;
import android.hardware.Camera;
import android.view.MotionEvent;

import graphics.image.processing.filter.ImageFilter;
import media.camera.kit.device.CameraSetup;
import media.live.sdk.input.CameraRawData;
import camera.pipeline.FaceDetectConfig;
import camera.config.CodecConfig;
import face.feature.FaceFeature;
import face.feature.FaceFeatureCallback;
import camera.control.DetectCallback;
import camera.control.VideoSource;
import app.camera.RecordConfig;
import app.camera.Size2;
import app.effect.FaceDetectParams;

import java.util.List;

public interface CameraControl extends RenderControl {
    boolean isFrontCamera();

    boolean isSupportFlashMode();

    Size2 updateVisualSize(int rotation, int rotationAngle);

    void switchCamera(RecordConfig recordConfig);

    void switchCamera(Activity activity, RecordConfig recordConfig);

    void setSelectFilter(ImageFilter filter);

    void setCameraInputParameters(FaceDetectConfig cameraInputParameters);

    void setCVConfig(FaceDetectParams cvConfig);

    void setFilterScaleFactor(float scaleFactor);

    /**
     * getMinExposureCompensation and getMaxExposureCompensation give the bounds a caller can check
     * a value against before calling this.
     */
    void setExposureCompensation(int value);

    int getMinExposureCompensation();

    int getMaxExposureCompensation();

    void setBodyDetectModelPath(boolean isEnable, String bodyModel);

    void setFaceDetectModelPath(List<String> modelPaths);

    /**
     * getMaxZoomLevel gives the upper bound for the level, and getCurrentZoomLevel reads it back.
     */
    void setZoomLevel(int level);

    void setAdjustBrightnessInterval(int skip);

    void setBlinkSwitch(boolean isOpen);

    void setFaceDetectTimeoutSwitch(boolean isOpen);

    int getMaxZoomLevel();

    void setDoFaceDetect(boolean doFaceDetect);

    void setFaceExpressionDetectSwitch(boolean faceExpressionDetect);

    int getCurrentZoomLevel();

    /**
     * Takes the view's width and height along with the touch event; the next overload adds an
     * android.hardware.Camera.AutoFocusCallback to receive the focus result.
     */
    void focusOnTouch(MotionEvent motionEvent, int viewWidth, int viewHeight);

    void focusOnTouch(MotionEvent event, int viewWidth, int viewHeight, Camera.AutoFocusCallback callback);

    void setWarpType(int warpType);

    void enable240FaceDetect(boolean isEnable);

    void setFaceDetectFrameSkip(int skip);

    void setFaceThinScale(float scale);

    void setFaceEyeScale(float scale);

    void openTorch();

    void closeTorch();

    /**
     * Hands out the android.hardware.Camera object itself, so callers can act on the device
     * outside this interface.
     */
    Camera getCamera();

    void pausePreview();

    void resumePreview();

    void releaseCamera();

    void setOnWelnotecDetect(DetectCallback callback);

    void setCameraRawDataListener(CameraRawData.RawDataListener rawDataListener);

    void setOnCameraSetListener(CameraSetup.OnCameraSetListener listener);

    void setVideoStabilization(boolean isOnlyScaleImage);

    @Override
    void setIsChangeFixSize(boolean isChangeFixSize);

    FaceDetectConfig getCameraInputParameters();

    @Override
    int checkError();

    void resetCamera(RecordConfig config);

    void resetPreviewCamera(RecordConfig config, CodecConfig resParameter);
    /**
     * The result comes through the callback rather than a return value, so it may arrive after the
     * call returns.
     */
    void captureFaceFeature(FaceFeature faceFeature, FaceFeatureCallback callback);

    @Override
    VideoSource getSourceInput();

    @Override
    void startRenderer(Object surfaceTexture);

    @Override
    void stopRenderer();

    @Override
    void changeFps();

    @Override
    void changeFps(int i);

    @Override
    void pauseRendering();

    @Override
    void resumeRendering(Object surfaceTexture);

    @Override
    void resumeRenderingEx(Object surfaceTexture);
}
