package rtc.defaults;

import android.media.MediaRecorder;

import com.dorviria.rtcbase.CameraVideoCapturer;

/** Default bodies of CameraVideoCapturer's interface methods. */
public final class VideoCapturerDefaults {

  /** Adds a new media recorder to the camera stream. */
  @Deprecated
  public static void $default$addMediaRecorderToCamera(CameraVideoCapturer capturer,
      final MediaRecorder mediaRecorder, CameraVideoCapturer.MediaRecorderHandler resultHandler) {
    // No default exists; implementations that support media recorders must override this.
    throw new UnsupportedOperationException("Deprecated and not implemented.");
  }

  /** Removes an existing media recorder from the camera stream. */
  @Deprecated
  public static void $default$removeMediaRecorderFromCamera(CameraVideoCapturer capturer,
      final CameraVideoCapturer.MediaRecorderHandler resultHandler) {
    // Always throws; override it together with addMediaRecorderToCamera.
    throw new UnsupportedOperationException("Deprecated and not implemented.");
  }
}
