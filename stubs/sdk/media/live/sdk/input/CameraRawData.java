package media.live.sdk.input;

/**
 * Stand-in for the raw camera frame part of the maker's camera SDK (not served by any registry);
 * the project's code only names its listener type, which the SDK calls with each raw frame.
 */
public class CameraRawData {

    public interface RawDataListener {
    }
}
