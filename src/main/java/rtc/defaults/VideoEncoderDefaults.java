package rtc.defaults;

import com.dorviria.rtcbase.CalledByNative;
import com.dorviria.rtcbase.VideoEncoder;

/** Default bodies of VideoEncoder's interface methods. */
public final class VideoEncoderDefaults {
  /**
   * Returns true if the encoder is backed by hardware.
   */
  @CalledByNative
  public static boolean $default$isHardwareEncoder(VideoEncoder encoder) {
    // Defaults to true; software encoders must override this.
    return true;
  }

  /** Create native VideoEncoder object. */
  @CalledByNative
  public static long $default$createNativeVideoEncoder(VideoEncoder encoder) {
    // Zero means no native encoder object is supplied.
    return 0;
  }
}
