/*
 * Notifies when a remote user's video channel is added as a sized RemoteVideoStream, or removed
 * with a reason.
 */
package rtc.pipeline;

import app.rtc.pipeline.input.RemoteVideoStream;

public interface VideoChannelListener {
    void onVideoChannelAdded(long remoteUid, RemoteVideoStream stream, int width, int height);

    void onVideoChannelRemove(long remoteUid, int reason);
}
