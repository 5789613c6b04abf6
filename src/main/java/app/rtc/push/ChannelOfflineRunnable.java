/*
 * Handles a remote user going offline. It resets the owner's codec state to WAIT and posts a
 * native event whose code depends on audio-only mode. In video mode it also notifies the handler
 * with the configured bitrate. Any registered error listener then receives the user id.
 */
package app.rtc.push;

import com.dorviria.pipline.MomoInterface.MomoCodec;

public class ChannelOfflineRunnable implements Runnable {
    public final RemoteChannelHandler handler;
    public final int userId;

    public ChannelOfflineRunnable(RemoteChannelHandler t, int id) {
        this.handler = t;
        userId = id;
    }

    @Override
    public void run() {
        RtcPushFilter.setCodecState(handler.owner, MomoCodec.MomoCodecState.WAIT);

        // In audio-only mode the event sink is checked for null, as in the video branch.
        if (RtcPushFilter.getPushSettings(handler.owner).audioOnly) {
            if (RtcPushFilter.getNativeEventSink(handler.owner) != null) {
                RtcPushFilter.getNativeEventSink(handler.owner).postEventFromNative(4353, userId, 0, handler.owner);
            }

        } else if (RtcPushFilter.getNativeEventSink(handler.owner) != null) {
            RtcPushFilter.getNativeEventSink(handler.owner).postEventFromNative(4352, userId, 0, handler.owner);
            handler.onUserOffline(RtcPushFilter.getPushSettings(handler.owner).bitrate, 1);
        }

        // The error listener is notified in both modes, even when no event sink exists.
        if (RtcPushFilter.getErrorListener(handler.owner) != null) {
            RtcPushFilter.getErrorListener(handler.owner).onError(userId);
        }
    }
}
