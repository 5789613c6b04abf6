package rtc.defaults;

import com.dorviria.rtcbase.CalledByNative;
import com.dorviria.rtcbase.PeerConnection;
import com.dorviria.rtcbase.RtpTransceiver;

/**
 * Empty defaults so observers that ignore these native callbacks need not implement them.
 */
public final class PeerConnectionObserverDefaults {
  /** Triggered when the PeerConnectionState changes. */
  @CalledByNative("Observer")
  public static void
  $default$onConnectionChange(PeerConnection.Observer observer, PeerConnection.PeerConnectionState newState) {}

  /**
   * Triggered when media is received on a new stream from remote peer.
   */
  @CalledByNative("Observer")
  public static
  void $default$onTrack(PeerConnection.Observer observer, RtpTransceiver transceiver) {}
}
