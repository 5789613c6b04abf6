/*
 * Used on the texture-callback path: when the surface texture is ready, it sizes the default
 * buffer from the add event and attaches the texture to the renderer. It then binds the engine's
 * remote video for that user to this renderer.
 */
package app.rtc.push;

import android.graphics.SurfaceTexture;

import com.dorviria.rtcbase.SurfaceViewRenderer;
import com.dorviria.rtcbase.VideoCanvas;

import rtc.pipeline.VideoChannelCallback;

public class RemoteTextureReadyListener implements VideoChannelCallback.TextureReadyListener {
    public final ChannelAddRunnable runnable;
    public final SurfaceViewRenderer renderer;

    public RemoteTextureReadyListener(ChannelAddRunnable channelAddRunnable, SurfaceViewRenderer renderer) {
        this.runnable = channelAddRunnable;
        this.renderer = renderer;
    }

    @Override
    public void onTextureReady(SurfaceTexture surfaceTexture) {
        surfaceTexture.setDefaultBufferSize(runnable.width, runnable.height);
        renderer.surfaceTextureCreated(surfaceTexture);
        // The owner's engine must be set by the time the texture arrives.
        RtcPushFilter.getRtcEngine(runnable.handler.owner).setupRemoteVideo(new VideoCanvas(renderer, 1, runnable.userId));
    }
}
