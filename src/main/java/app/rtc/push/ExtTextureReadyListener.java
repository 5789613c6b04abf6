/*
 * When the external texture channel supplies a surface texture, this sizes its buffer to the width
 * and height captured at channel add. It then hands the texture to the renderer and binds that
 * renderer to the engine as the user's remote video.
 */
package app.rtc.push;

import android.graphics.SurfaceTexture;

import com.dorviria.rtcbase.SurfaceViewRenderer;
import com.dorviria.rtcbase.VideoCanvas;

import rtc.pipeline.VideoChannelCallback;

public class ExtTextureReadyListener implements VideoChannelCallback.TextureReadyListener {

    public final ChannelAddRunnable runnable;
    public final SurfaceViewRenderer renderer;

    public ExtTextureReadyListener(ChannelAddRunnable channelAddRunnable, SurfaceViewRenderer renderer) {
        this.runnable = channelAddRunnable;
        this.renderer = renderer;
    }

    @Override
    public void onTextureReady(SurfaceTexture surfaceTexture) {
        surfaceTexture.setDefaultBufferSize(runnable.width, runnable.height);
        renderer.surfaceTextureCreated(surfaceTexture);
        RtcPushFilter.getRtcEngine(runnable.handler.owner).setupRemoteVideo(new VideoCanvas(renderer, 1, runnable.userId));
    }
}
