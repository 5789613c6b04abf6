package com.tencent.iliveroom;

import java.util.ArrayList;

/**
 * Stand-in for the Tencent iLiveRoom SDK's room delegate (not served by any registry here): the
 * room callbacks, each doing nothing unless a subclass overrides it.
 */
public abstract class TXILiveRoomDelegateAdapter {
    public void onError(long userId, int errCode, String errMsg) {
    }

    public void onWarning(long userId, int warningCode, String warningMsg) {
    }

    public void onEvent(long userId, int eventId, String eventMsg) {
    }

    public void onJoinRoomSuccess(String roomId) {
    }

    public void onJoinRoomFailed(String roomId, int errCode, String errMsg) {
    }

    public void onQuitRoomSuccess(String roomId) {
    }

    public void onQuitRoomFailed(String roomId, int errCode, String errMsg) {
    }

    public void onKickOut(String roomId, long userId) {
    }

    public void onRoomRoleChanged(String roomId, int oldRole, int newRole) {
    }

    public void onRoomHasVideo(String roomId, long userId) {
    }

    public void onRoomBroadcasterIn(String roomId, long userId) {
    }

    public void onRoomBroadcasterOut(String roomId, long userId, int reason) {
    }

    public void onStatus(String roomId, ArrayList<TXILiveRoomDefine.TXILiveRoomStatus> list) {
    }

    public void onRoomVideoMuted(String roomId, long userId, boolean muted) {
    }

    public void onRoomAudioMuted(String roomId, long userId, boolean muted) {
    }

    public void onRoomVideoQosChanged(String roomId, int level, int reason) {
    }

    public void onDetectFacePoints(float[] facePoints) {
    }

    /** Returns the texture to send; without processing that is the one given. */
    public int onTextureCustomProcess(int textureId, int width, int height) {
        return textureId;
    }

    public void onTextureDestoryed() {
    }

    public void onConnectOtherRoom(long userId, int errCode, String errMsg) {
    }

    public void onDisconnectOtherRoom(int errCode, String errMsg) {
    }

    public void onRecvMessage(String roomId, long userId, byte[] message) {
    }

    public void onRecvStreamMessage(String roomId, long userId, int cmdID, byte[] message) {
    }

    public void onStreamMessageError(String roomId, long userId, int error, int cmdID, int seq) {
    }

    public void onSetMixTranscodingConfig(int errCode, String errMsg) {
    }

    public void onStartPublishCDNStream(int retCode, String errMsg) {
    }

    public void onStopPublishCDNStream(int retCode, String errMsg) {
    }

    public void onClearMixTranscodingConfig(int errCode, String errMsg) {
    }
}
