package rtc.defaults;

import com.dorviria.rtcbase.CalledByNative;
import com.dorviria.rtcbase.VideoCodecInfo;
import com.dorviria.rtcbase.VideoDecoder;
import com.dorviria.rtcbase.VideoDecoderFactory;

/**
 * Default bodies of VideoDecoderFactory's interface methods.
 */
public final class VideoDecoderFactoryDefaults {
  /** Enumerates the list of supported video codecs. */
  @CalledByNative
  public static VideoCodecInfo[]
  $default$getSupportedCodecs(VideoDecoderFactory decoder) {
    // Empty array: by default, no codecs are advertised to native code.
    return new VideoCodecInfo[0];
  }

  /** Creates a VideoDecoder for the given codec. */
  @Deprecated
  public static VideoDecoder
  $default$createDecoder(VideoDecoderFactory decoder, String codecType) {
    // The string form has no default; factories must override it or the VideoCodecInfo form below.
    throw new UnsupportedOperationException("Deprecated and not implemented.");
  }

  /** Creates a VideoDecoder for the given codec. Supports any decoder that can be created using
   * VideoDecoderFactory.createDecoder(String codecType). */
  @CalledByNative
  public static VideoDecoder $default$createDecoder(
      VideoDecoderFactory decoder, VideoCodecInfo codecType) {
    // Delegates to the string overload by codec name; codecType must not be null.
    return decoder.createDecoder(codecType.getName());
  }
}
