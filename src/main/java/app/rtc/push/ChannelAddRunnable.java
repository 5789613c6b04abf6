/*
 * Creates a renderer view for a newly added remote user and delivers it through the callback that
 * the owning filter has registered. The view is bound to the engine as that user's remote video.
 * With no texture or external callback set, the view goes straight to the renderer callback.
 * Otherwise, the user is recorded and a texture-ready listener is passed on, so the engine is
 * bound again once a surface texture exists.
 */
package app.rtc.push;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dorviria.momortc.MMRtcEngine;
import com.dorviria.rtcbase.RendererCommon;
import com.dorviria.rtcbase.SurfaceViewRenderer;
import com.dorviria.rtcbase.VideoCanvas;

import app.push.stats.Logger;
import rtc.defaults.EglUtils;
import app.rtc.render.TextureChannel;

public class ChannelAddRunnable implements Runnable {

    public final RemoteChannelHandler handler;
    public final int userId;
    public final int width, height;

    public ChannelAddRunnable(RemoteChannelHandler handler, int userID, int width, int height) {
        this.handler = handler;
        this.userId = userID;
        this.width = width;
        this.height = height;
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    public void run() {
        // The EGL helper is stored per owner and created on first use, so later channels reuse the
        // same base context.
        if (RtcPushFilter.getEglUtils(handler.owner) == null) {
            RtcPushFilter.setEglUtils(handler.owner, EglUtils.create());
        }
        SurfaceViewRenderer remoteVideoRender = MMRtcEngine.CreateRendererView(handler.owner.getContext());
        remoteVideoRender.init(RtcPushFilter.getEglUtils(handler.owner).getEglBaseContext(), new RendererCommon.RendererEvents() {
            @Override
            public void onFirstFrameRendered() {

            }

            @Override
            public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {

            }
        });
        // Places the view's surface above other surfaces, including media overlays.
        remoteVideoRender.setZOrderOnTop(true);
        remoteVideoRender.setZOrderMediaOverlay(true);
        if (RtcPushFilter.getRtcEngine(handler.owner) != null) {
            RtcPushFilter.getRtcEngine(handler.owner).setupRemoteVideo(new VideoCanvas(remoteVideoRender, 1, userId));
        }
        // The view is handed over directly only while the filter is not released and neither
        // texture callback is registered; it is also held back while stopping or disconnecting.
        if (!RtcPushFilter.isReleased(handler.owner) && RtcPushFilter.getTextureChannelCallback(handler.owner) == null && RtcPushFilter.getExtChannelCallback(handler.owner) == null) {
            if (RtcPushFilter.getRendererCallback(handler.owner) != null && !RtcPushFilter.isStopping(handler.owner) && !RtcPushFilter.isDisconnecting(handler.owner)) {
                Logger.getInstance().e("MoMoRtcPushFilter", this.getClass().getSimpleName() + "----onVideoChannelAdded: userID=" + userId);
                RtcPushFilter.getRendererCallback(handler.owner).onVideoChannelAdded(userId, remoteVideoRender, width, height);
            }
        } else if (!RtcPushFilter.getRendererMap(handler.owner).containsKey(userId)) {
            // Reached when a texture callback is set or the filter is released; the map entry,
            // keyed and valued by the user id, keeps a repeated add for the same user from
            // announcing it again.
            RtcPushFilter.getRendererMap(handler.owner).put(userId, userId);
            if (RtcPushFilter.getTextureChannelCallback(handler.owner) != null) {
                RtcPushFilter.getTextureChannelCallback(handler.owner).onVideoChannelAdded(userId, new RemoteTextureReadyListener(this, remoteVideoRender), width, height);
            } else {
                // The channel object is built even when the callback below is skipped because the
                // filter is stopping or disconnecting.
                TextureChannel textureChannel = new TextureChannel(userId, width, height, new ExtTextureReadyListener(this, remoteVideoRender));
                if (RtcPushFilter.getExtChannelCallback(handler.owner) != null && !RtcPushFilter.isStopping(handler.owner) && !RtcPushFilter.isDisconnecting(handler.owner)) {
                    Logger.getInstance().e("MoMoRtcPushFilter", this.getClass().getSimpleName() + "----onVideoChannelAddedExt: userID=" + userId);
                    RtcPushFilter.getExtChannelCallback(handler.owner).onVideoChannelAdded(userId, textureChannel, width, height);
                }
            }
        }
    }
}
