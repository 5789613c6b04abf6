/*
 * Tells the owner's renderer callback that a remote user's channel was added in audio mode,
 * passing a null view and a fixed 176 by 176 size; nothing happens when no renderer callback is
 * set.
 */
package app.rtc.push;

import app.push.stats.Logger;

/**
 * 音频模式下，通知远端用户通道已添加（不带渲染视图）
 */
public class AudioChannelAddedRunnable implements Runnable {
    public final RemoteChannelHandler handler;
    public final int userId;

    public AudioChannelAddedRunnable(RemoteChannelHandler t, int id) {
        this.handler = t;
        this.userId = id;
    }

    @Override
    public void run() {
        if (RtcPushFilter.getRendererCallback(handler.owner) != null) {
            Logger.getInstance().e("MoMoRtcPushFilter", this.getClass().getSimpleName() + "----onVideoChannelAdded Audio: userID=" + userId);
            RtcPushFilter.getRendererCallback(handler.owner).onVideoChannelAdded(userId, null, 176, 176);
        }
    }
}
