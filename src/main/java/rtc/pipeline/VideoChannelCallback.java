/*
 * Notifies when a remote user's video channel is added, with its size and a listener for the ready
 * SurfaceTexture, or removed with a reason.
 */
package rtc.pipeline;

import android.graphics.SurfaceTexture;

public interface VideoChannelCallback {
    interface TextureReadyListener {
        void onTextureReady(SurfaceTexture surfaceTexture);
    }

    void onVideoChannelAdded(long remoteUid, TextureReadyListener listener, int width, int height);

    void onVideoChannelRemove(long remoteUid, int reason);

}
