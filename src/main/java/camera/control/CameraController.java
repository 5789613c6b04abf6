/*
 * Camera-backed video source that opens, previews, pauses, switches and releases a device camera.
 * It also takes a filter, beauty warp scales, and face and body detection settings, and exposes
 * torch, zoom, exposure and focus controls. As a VideoSource it provides getInput and
 * setMomoSurfaceRender. As ProcessingStats it reports CPU, GPU and face-detection totals, whose
 * getters it redeclares. startPreview takes either an Activity or a camera id, each with a
 * RecordConfig, and switchCamera and resetCamera also take a RecordConfig.
 */
package camera.control;

import android.app.Activity;
import android.hardware.Camera;
import android.view.MotionEvent;

import graphics.image.processing.filter.ImageFilter;
import graphics.image.processing.input.VideoInput;

import app.camera.RecordConfig;
import app.effect.FaceDetectParams;
import media.camera.kit.device.CameraSetup;
import media.player.events.Render;
import app.push.stream.ProcessingStats;
import face.feature.FaceFeatureCallback;
import face.feature.FaceFeature;
import camera.pipeline.FaceDetectConfig;
import media.live.sdk.input.CameraRawData;

import java.util.List;

public interface CameraController extends VideoSource, ProcessingStats {

    void setFilterScaleFactor(float scale);

    void setMomoSurfaceRender(Render render);

    boolean startPreview(Activity activity, RecordConfig config);

    boolean startPreview(int cameraId, RecordConfig config);

    void stopPreview();

    void pausePreview();

    void resumePreview();

    void switchCamera(int cameraId, RecordConfig config);

    void resetCamera(RecordConfig config);

    void releaseCamera();

    void releaseCameraFrame();

    void setSelectFilter(ImageFilter filter);

    void setVideoStabilization(boolean enable);

    void setFaceThinScale(float scale);

    void setFaceEyeScale(float scale);

    void setWarpType(int type);

    /**
     * Face-detection switches and tuning: 240-point mode, expressions, blink, frame skip, timeout,
     * model paths, body model and a FaceDetectParams set.
     */
    void enable240FaceDetect(boolean enable);
    void setDoFaceDetect(boolean enable);

    void setFaceExpressionDetectSwitch(boolean enable);
    void setBlinkSwitch(boolean enable);
    void setFaceDetectFrameSkip(int skip);
    void setFaceDetectTimeoutSwitch(boolean enable);
    void setFaceDetectModelPath(List<String> paths);
    void setBodyDetectModelPath(boolean enable, String path);
    void setCVConfig(FaceDetectParams faceDetectParams);

    void captureFaceFeature(FaceFeature request, FaceFeatureCallback featureCallback);

    void openTorch();

    void closeTorch();

    boolean isSupportFlashMode();

    void setFps(int fps);

    Camera getCamera();

    /**
     * Takes the touch event with a view width and height, and reports through the platform's
     * Camera.AutoFocusCallback.
     */
    void focusOnTouch(MotionEvent event, int width, int height, Camera.AutoFocusCallback callback);

    int getCurrentZoomLevel();

    int getMaxZoomLevel();

    void setZoomLevel(int level);

    /**
     * Exposure support flag, setter, and the int bounds reported by the min and max getters.
     */
    boolean isSupportExporureAdjust();

    void setExposureCompensation(int value);

    int getMaxExposureCompensation();

    int getMinExposureCompensation();

    boolean isFrontCamera();

    void setOnCameraSetListener(CameraSetup.OnCameraSetListener listener);

    void setAdjustBrightnessInterval(int interval);

    void setOnWelnotecDetect(DetectCallback callback);

    void setCameraRawDataListener(CameraRawData.RawDataListener listener);

    FaceDetectConfig getCameraInputParameter();

    void setCameraInputParameter(FaceDetectConfig parameter);

    long getCpuVideoProcessingCount();

    long getCpuVideoProcessingDuration();

    long getFaceDetectionCount();

    long getFaceDetectionDuration();

    long getGpuVideoProcessingCount();

    long getGpuVideoProcessingDuration();

    VideoInput getInput();

}
