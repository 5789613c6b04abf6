package rtc.defaults;

import com.dorviria.rtcbase.CalledByNative;
import com.dorviria.rtcbase.VideoDecoder;

/** Default bodies of VideoDecoder's interface methods. */
public final class VideoDecoderDefaults {

  /** Create native VideoDecoder object. */
  @CalledByNative
  public static long $default$createNativeVideoDecoder(VideoDecoder decoder) {
    // Zero means no native decoder object, so the Java decoder is used.
    return 0;
  }
}
