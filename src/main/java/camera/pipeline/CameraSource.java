/*
 * Wraps one camera device and sends focus, zoom, exposure and preview requests to it, picking a
 * Camera1, Camera2 or dummy device when it is built. Most methods check the device for null and
 * return 0 or false when it is absent. Focus requests come in as a tap, a face box or the centre.
 * On the Camera2 path a square inside a rect sized from config is mapped into camera space by
 * CoordinateMapper. On the Camera1 path coordinates go into the -1000..1000 space. prepare must
 * succeed before frames flow, because it registers this object so that onData passes each frame to
 * dataCallback.
 */
package camera.pipeline;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.util.Log;

import com.talvetra.baseutil.DebugLog;

import app.camera.RecordConfig;
import app.camera.ResParameter;
import app.camera.device.Camera1Device;
import app.camera.device.Camera2Device;
import app.camera.device.CameraDevice;
import app.camera.device.CoordinateMapper;
import app.camera.device.DummyCameraDevice;

public class CameraSource implements CameraDevice.FrameCallback {

    /**
     * Becomes null after release, after which the null-checked delegating methods return defaults.
     */
    public app.camera.device.CameraDevice camera;
    public SurfaceTexture previewTexture;
    /**
     * The last rect passed on by focusOnRect. It is one object updated in place and compared with
     * each new request, so small moves are ignored.
     */
    public Rect focusRect;
    /**
     * Measured in the units of whatever space the compared rects use. A difference larger than
     * this in any edge, or in width or height, counts as a move.
     */
    public int tolerance = 60;
    public ResParameter config;

    public CameraSource(ResParameter config, boolean isDummyDevice) {
        previewTexture = null;
        focusRect = new Rect(0, 0, 0, 0);
        // initCamera reads only its parameter, so assigning the field after it is harmless.
        initCamera(config, isDummyDevice);
        this.config = config;
    }

    /**
     * Returns true when any of the six measures differs by more than tolerance. For example, prev
     * (0,0,100,100) against cur (50,0,150,100) moves left and right by 50, which is at most 60, so
     * it returns false; a left of 70 would return true.
     */
    public final boolean isRectChanged(Rect prev, Rect cur) {
        float previousWidth = prev.width();
        float previousHeight = prev.height();
        float currentWidth = cur.width();
        float currentHeight = cur.height();

        if (Math.abs(currentWidth - previousWidth) > tolerance ||
                Math.abs(currentHeight - previousHeight) > tolerance ||
                Math.abs(prev.left - cur.left) > tolerance ||
                Math.abs(prev.right - cur.right) > tolerance ||
                Math.abs(prev.top - cur.top) > tolerance ||
                Math.abs(prev.bottom - cur.bottom) > tolerance) {
            return true;
        } else
            return false;
    }

    public final Rect toRect(RectF rect) {
        return new Rect(
                Math.round(rect.left),
                Math.round(rect.top),
                Math.round(rect.right),
                Math.round(rect.bottom)
        );
    }

    /**
     * Builds a square whose side is one fifth of rect's width, centres it on (x,y), clamps it
     * inside rect, then maps it to camera space. For example, with rect (0,0,1000,800) the side is
     * 200; a tap at (50,400) gives left clamp(-50,0,800)=0 and top clamp(300,0,600)=300, so the
     * square is (0,300,200,500) before mapping.
     */
    public Rect calcTapAreaForCamera2(float x, float y, Rect rect) {
        RectF x2 = new RectF(rect);
        CoordinateMapper coordinateMapper = new CoordinateMapper(((Camera2Device) camera).getCameraCharacteristics(), x2);
        int width = rect.width() / 5;
        int halfWidth = width / 2;
        int left = clamp((int) x - halfWidth, rect.left, rect.right - width);
        int top = clamp((int) y - halfWidth, rect.top, rect.bottom - width);
        RectF rectF = new RectF(left, top, left + width, top + width);
        rectF = coordinateMapper.toCameraSpace(rectF);
        Rect result = toRect(rectF);
        return result;
    }

    /*
     * camera1 : 坐标原点是屏幕的中心，范围（-1000，-1000）到（1000，1000）
     */

    public void focusOnCenter() {

        // Camera2 focusing runs only when the device really is a Camera2Device. Otherwise the
        // hardware-encoder branch does nothing.
        if (config.useHardwareEncoder) {
            if (!(camera instanceof Camera2Device)) return;
            // camera 2 分区域
            Rect rect = new Rect(0, 0, config.frameCount, config.cameraId);
            Rect targetRect = calcTapAreaForCamera2(rect.centerX(), rect.centerY(), rect);
            focusOnRect(targetRect, null);

        } else {

            if (camera != null) {
                // In the Camera1 space, a 200-unit box around the origin covers the middle tenth
                // of each axis.
                focusOnRect(new Rect(-100, -100, 100, 100), null);
            }
        }

    }

    public void focusOnFace(int bitmapWidth, int bitmapHeight, float left, float top, float right, float bottom, float faceArea) {
        if (config.useHardwareEncoder) {
            if (camera == null) return;

            // Width and height are given in swapped order (bitmapHeight, bitmapWidth), so both the
            // mapper and rect describe the frame turned a quarter turn.
            CoordinateMapper coordinateMapper = new CoordinateMapper(((Camera2Device) camera).getCameraCharacteristics(), new RectF(0, 0, bitmapHeight, bitmapWidth));
            Rect rect = new Rect(0, 0, bitmapHeight, bitmapWidth);

            // camera2 axes are swapped relative to the face coordinates
            int faceLeft;
            int faceTop;
            int faceRight;
            int faceBottom;
            // Face x becomes rect y and face y becomes rect x, and the front camera also mirrors
            // across the height. For example, with a 720x1280 bitmap (rect 1280x720) and a face at
            // (100,200,300,400), the front camera gives (200,420,400,620) and the back camera
            // gives (200,100,400,300).
            if (isFrontCamera()) {
                faceLeft = clamp((int) top, 0, rect.width());
                faceTop = clamp((int) (rect.height() - right), 0, rect.height());
                faceRight = clamp((int) bottom, 0, rect.width());
                faceBottom = clamp((int) (rect.height() - left), 0, rect.height());
            } else {
                faceLeft = clamp((int) top, 0, rect.width());
                faceTop = clamp((int) left, 0, rect.height());
                faceRight = clamp((int) bottom, 0, rect.width());
                faceBottom = clamp((int) right, 0, rect.height());
            }

            RectF faceRectF = new RectF(faceLeft, faceTop, faceRight, faceBottom);
            Log.d("dev", "face: " + faceRectF.toString());
            RectF rectF = coordinateMapper.toCameraSpace(faceRectF);
            Rect focusRect = toRect(rectF);
            focusOnRect(focusRect, null);
            Log.d("dev", "focus: " + this.focusRect.toString());
        } else {

            // Edges are only clamped on the side shown here (top and left at 0, bottom and right
            // at the bitmap size) before the linear map below.
            float focusTop = (top > 0.0f) ? top : 0.0f;
            float focusLeft = (left > 0.0f) ? left : 0.0f;
            float focusBottom = (bottom > (float) bitmapHeight) ? ((float) bitmapHeight) : bottom;
            float focusRight = (right > (float) bitmapWidth) ? ((float) bitmapWidth) : right;

            float fSourceHeight = (float) bitmapHeight;
            float fSourceWidth = (float) bitmapWidth;
            // Each value maps as v*2000/size-1000, with the cast truncating toward zero. For
            // example, on 720x1280 a face at (180,320,540,960) becomes (-500,-500,500,500).
            int frameTop = (int) ((2000.0f * focusTop / fSourceHeight) - 1000.0f);
            int frameLeft = (int) ((2000.0f * focusLeft / fSourceWidth) - 1000.0f);
            int frameBottom = (int) ((2000.0f * focusBottom / fSourceHeight) - 1000.0f);
            int frameRight = (int) ((2000.0f * focusRight / fSourceWidth) - 1000.0f);

            focusOnRect(new Rect(frameLeft, frameTop, frameRight, frameBottom), null);
        }
    }


    public void focusOnRect(Rect rect, Camera.AutoFocusCallback autoFocusCallback) {

        // The back camera refocuses on every request. The front camera refocuses only when
        // isRectChanged reports a move larger than tolerance.
        if (camera != null && (isRectChanged(focusRect, rect) || !isFrontCamera())) {
            // Copies the coordinates into the shared focusRect, so the caller's rect is not kept.
            focusRect.set(rect);
            camera.focusOnRect(focusRect, autoFocusCallback);
        }
    }

    /**
     * Skips zero or negative surface sizes and passes valid ones to the device unchanged.
     */
    public void focusOnTouch(double motionX, double motionY, int surfaceWidth, int surfaceHeight) {
        if (camera != null && surfaceWidth > 0 && surfaceHeight > 0)
            camera.focusOnTouch(motionX, motionY, surfaceWidth, surfaceHeight);
    }

    public app.camera.device.CameraDevice getCamera() {
        return camera;
    }

    public int getCameraRotation() {
        return camera != null ? camera.getCameraRotation() : 0;
    }

    public int getCurrentZoomLevel() {
        return camera != null ? camera.getCurrentZoomLevel() : 0;
    }

    public int getMaxExposureCompensation() {
        return camera != null ? camera.getMaxExposureCompensation() : 0;
    }

    public int getMaxZoomLevel() {
        return camera != null ? camera.getMaxZoomLevel() : 0;
    }

    public int getMinExposureCompensation() {
        return camera != null ? camera.getMinExposureCompensation() : 0;
    }

    public void initCamera(ResParameter config, boolean isDummyDevice) {
        if (isDummyDevice) {
            camera = new DummyCameraDevice();
        } else {
            // Camera2 needs API 21 or higher and useHardwareEncoder; every other real device falls
            // back to Camera1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && config.useHardwareEncoder) {
                camera = new Camera2Device(config);
            } else {
                camera = new Camera1Device(config);
            }
        }
    }

    public boolean isFrontCamera() {
        if (camera == null)
            return false;
        else
            return camera.isFront();
    }

    public boolean isSupportExposureAdjust() {
        return camera != null ? camera.isSupportExporureAdjust() : false;
    }

    @Override
    public void onData(byte[] frame) {
        if (dataCallback != null) {
            dataCallback.processData(frame);
        }
    }

    public void pauseCamera() {
        if (camera != null) {
            camera.pauseCamera();
        }
    }

    public boolean prepare(int cameraId, RecordConfig recordConfig) {
        if (camera != null) {
            if (camera.prepare(cameraId, recordConfig)) {
                // Registers this object so the device's frames arrive in onData.
                camera.setCameraDataCallback(this);

                // An empty rect here means the next focus request is compared against zero
                // coordinates.
                focusRect = new Rect();

                return true;
            } else {
                DebugLog.e("CameraSource", "Camera prepare Failed !!!");
                return false;
            }
        } else {
            return false;
        }

    }

    public void resumeCamera() {
    }

    public int release() {
        // Returns 1 both after a normal release and when there was no device to release.
        int result = 1;
        if (camera != null) {
            try {
                camera.setCameraDataCallback(null);
                camera.setOnCameraErrorCallback(null);
                camera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
                // On a failure the device and texture references are kept, and the method returns
                // -1.
                return -1;
            }

            previewTexture = null;
            camera = null;
        }

        return result;
    }

    public boolean resetCamera(int cameraId, RecordConfig recordConfig) {
        if (camera != null) {
            // Preview restarts on the texture last stored by startPreview, so startPreview must be
            // called first.
            camera.resetCamera(cameraId, recordConfig);
            if (camera.startPreview(previewTexture))
                return true;
            else
                return false;
        }

        return false;
    }

    public void setCameraContext(Context context) {
        if (camera != null && camera instanceof Camera2Device) {
            ((Camera2Device) camera).setCameraContext(context);
        }
    }

    public DataCallback dataCallback;

    public void setCameraDataProcessCallback(DataCallback callback) {
        dataCallback = callback;
    }

    public void setExposureCompensation(int level) {
        if (camera != null)
            camera.setExposureCompensation(level);
    }

    public void setOnCamera2ErrorCallback(Camera2Device.OnCamera2ErrorListener onCamera2ErrorListener) {
        if (camera != null && camera instanceof Camera2Device)
            ((Camera2Device) camera).setCameraErrorHappend(onCamera2ErrorListener);
    }

    public void setOnCameraErrorCallback(android.hardware.Camera.ErrorCallback errorCallback) {
        if (camera != null)
            camera.setOnCameraErrorCallback(errorCallback);
    }

    public void setOnCameraSetListener(app.camera.device.CameraDevice.OnCameraSetListener listener) {
        if (camera != null)
            camera.setOnCameraSetListener(listener);
    }

    public void setVideoStabilization(boolean open) {
        if (camera != null) {
            camera.setVideoStabilization(open);
        }
    }

    public void setZoomLevel(int level) {
        if (camera != null)
            camera.setZoomLevel(level);
    }

    public boolean startPreview(final SurfaceTexture surfaceTexture) {

        if (camera != null) {
            // Stored so that resetCamera can restart the preview on the same texture.
            this.previewTexture = surfaceTexture;
            return camera.startPreview(surfaceTexture);
        } else {
            return false;
        }
    }

    public void stopPreview() {
        if (camera != null)
            camera.stopPreview();
    }

    public boolean switchCamera(int cameraId, RecordConfig recordConfig) {
        if (camera != null)
            return camera.switchCamera(cameraId, recordConfig);

        return false;
    }

    /**
     * With useHardwareEncoder, view coordinates are scaled into the config-sized rect. For
     * example, a tap at x=540 in a 1080-wide view with a 720-wide rect gives x=360.
     */
    public void focusOnTouch(float currentX, float currentY, float viewWidth, float viewHeight) {

        if (config.useHardwareEncoder) {
            Rect rect = new Rect(0, 0, config.frameCount, config.cameraId);
            float x = currentX * rect.width() / viewWidth;
            float y = currentY * rect.height() / viewHeight;
            Rect targetRect = calcTapAreaForCamera2(x, y, rect);
            // Calls the device directly, so focusRect is not updated and the tolerance check does
            // not apply.
            camera.focusOnRect(targetRect, null);
        } else {

            // The view size is truncated to int for the device's touch handler.
            camera.focusOnTouch(currentX, currentY, (int) viewWidth, (int) viewHeight);
        }

    }

    public interface DataCallback {
        void processData(byte[] data);
    }

    /**
     * max is checked first, so when min exceeds max the result is max.
     */
    public final int clamp(int x, int min, int max) {
        if (x > max) return max;
        if (x < min) return min;
        return x;
    }

}
