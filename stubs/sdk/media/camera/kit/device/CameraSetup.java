package media.camera.kit.device;

/**
 * Stand-in for the camera set-up part of the maker's camera SDK (not served by any registry); the
 * project's code only names its listener type, which the SDK calls once the camera is set up.
 */
public class CameraSetup {

    public interface OnCameraSetListener {
    }
}
