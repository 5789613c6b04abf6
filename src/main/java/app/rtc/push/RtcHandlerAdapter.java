/*
 * Gives empty bodies for the engine event callbacks, so subclasses override only the events they
 * need; each default ignores its arguments.
 */
package app.rtc.push;

import com.talvetra.mediacore.coninf.MRtcEventHandler;

public abstract class RtcHandlerAdapter implements MRtcEventHandler {
    public void onJoinChannelSuccess(String channel, long uid, int elapsed) {
    }

    /**
     * Join failure receives the same arguments as join success.
     */
    public void onJoinChannelfail(String channel, long uid, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(long uid, int width, int height, int elapsed) {
    }

    /**
     * Takes a long uid, while the mute callbacks below take an int uid.
     */
    public void onUserOffline(long uid, int reason) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onAudioMixingFinished() {
    }

    public void onWarning(int warn) {
    }

    public void onError(int err) {
    }

    public void onConnectionLost() {
    }

    public void onKickOut(String channel, long uid) {
    }

    public void onRoomVideoQosChanged(String channel, int quality, int reason) {

    }
}
