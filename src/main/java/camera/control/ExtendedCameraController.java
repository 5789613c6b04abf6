/*
 * Camera-backed video source with nearly the same controls as CameraController. It lacks the
 * filter scale and filter selection setters and adds updateVisualSize, which takes a width and
 * height and returns a Size2. It extends VideoSource and ProcessingStats and redeclares their
 * methods, and it needs a RecordConfig to start a preview or to switch or reset the camera. Its
 * detection, torch, zoom, exposure and focus calls match CameraController by name and signature,
 * but the two interfaces share no type, so an implementer of one is not an instance of the other.
 */
package camera.control;

import android.app.Activity;
import android.hardware.Camera;
import android.view.MotionEvent;

import graphics.image.processing.input.VideoInput;

import app.camera.RecordConfig;
import app.camera.Size2;
import app.effect.FaceDetectParams;
import media.camera.kit.device.CameraSetup;
import media.player.events.Render;
import app.push.stream.ProcessingStats;
import face.feature.FaceFeatureCallback;
import face.feature.FaceFeature;
import camera.pipeline.FaceDetectConfig;
import media.live.sdk.input.CameraRawData;

import java.util.List;

public interface ExtendedCameraController extends VideoSource, ProcessingStats {
    void setMomoSurfaceRender(Render render);

    Size2 updateVisualSize(int width, int height);

    boolean startPreview(Activity activity, RecordConfig config);

    boolean startPreview(int cameraId, RecordConfig config);

    void stopPreview();

    void pausePreview();

    void resumePreview();

    void switchCamera(int cameraId, RecordConfig config);

    void resetCamera(RecordConfig config);

    void releaseCamera();

    void releaseCameraFrame();

    void setWarpType(int type);

    void setVideoStabilization(boolean enable);

    void setFaceThinScale(float scale);

    void setFaceEyeScale(float scale);

    void enable240FaceDetect(boolean enable);
    void setDoFaceDetect(boolean enable);

    void setFaceExpressionDetectSwitch(boolean enable);
    void setBlinkSwitch(boolean enable);
    void setFaceDetectFrameSkip(int skip);

    void setFaceDetectTimeoutSwitch(boolean enable);
    /**
     * This is the only method here marked public; interface methods are public either way, so the
     * modifier changes nothing.
     */
    public void setFaceDetectModelPath(List<String> paths);
    void setBodyDetectModelPath(boolean enable, String path);
    void setCVConfig(FaceDetectParams faceDetectParams);
    void captureFaceFeature(FaceFeature request, FaceFeatureCallback featureCallback);

    void openTorch();

    void closeTorch();

    boolean isSupportFlashMode();

    void setFps(int fps);

    Camera getCamera();

    void focusOnTouch(MotionEvent event, int width, int height, Camera.AutoFocusCallback callback);

    int getCurrentZoomLevel();

    int getMaxZoomLevel();

    void setZoomLevel(int level);

    boolean isSupportExporureAdjust();

    void setExposureCompensation(int value);

    int getMaxExposureCompensation();

    int getMinExposureCompensation();

    boolean isFrontCamera();

    void setOnCameraSetListener(CameraSetup.OnCameraSetListener listener);

    void setAdjustBrightnessInterval(int interval);

    void setOnWelnotecDetect(DetectCallback callback);

    void setCameraRawDataListener(CameraRawData.RawDataListener listener);

    /**
     * Gets and sets the FaceDetectConfig used as the camera input parameter.
     */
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
