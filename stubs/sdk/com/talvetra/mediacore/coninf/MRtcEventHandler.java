package com.talvetra.mediacore.coninf;

/**
 * Stand-in for the in-house RTC media engine's event callback (the engine, com.talvetra.mediacore,
 * is not in the tree and no registry serves it): the channel, remote user and error events a
 * pusher reports to its listener.
 */
public interface MRtcEventHandler {
    void onJoinChannelSuccess(String channel, long uid, int elapsed);

    void onJoinChannelfail(String channel, long uid, int elapsed);

    void onFirstRemoteVideoDecoded(long uid, int width, int height, int elapsed);

    void onUserOffline(long uid, int reason);

    void onUserMuteAudio(int uid, boolean muted);

    void onUserMuteVideo(int uid, boolean muted);

    void onAudioMixingFinished();

    void onWarning(int warn);

    void onError(int err);

    void onConnectionLost();

    void onKickOut(String channel, long uid);

    void onRoomVideoQosChanged(String channel, int quality, int reason);
}
