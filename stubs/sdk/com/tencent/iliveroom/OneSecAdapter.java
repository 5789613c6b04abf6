package com.tencent.iliveroom;

import android.content.Context;
import android.view.SurfaceView;

/**
 * Stand-in for the Tencent iLiveRoom SDK's OneSecAdapter (not served by any registry here). There is
 * no media engine behind it: joining a room reports failure to the delegate, the calls that return
 * a status return -1 (error), the getters report nothing playing, and the rest do nothing.
 */
public class OneSecAdapter {
    /** Error code reported when a room is joined without the SDK. */
    public static final int ERR_SDK_UNAVAILABLE = -1;

    private final TXILiveRoomDelegateAdapter delegate;

    private OneSecAdapter(TXILiveRoomDelegateAdapter delegate) {
        this.delegate = delegate;
    }

    public static OneSecAdapter create(Context context, TXILiveRoomDefine.TXILiveConfig config, TXILiveRoomDelegateAdapter delegate) {
        return new OneSecAdapter(delegate);
    }

    public static String getSDKVersionStr() {
        return "";
    }

    public void joinRoom(OneSecAdapterParams params, TXILiveRoomDefine.TXILiveRoomConfig config) {
        if (delegate != null) {
            delegate.onJoinRoomFailed(params.roomName, ERR_SDK_UNAVAILABLE, "iLiveRoom SDK not available");
        }
    }

    public void quitRoom() {
    }

    public void switchRole(int role) {
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void clearLocalMixConfig() {
    }

    public void clearMixTranscodingConfig() {
    }

    public void setLocalMixConfig(TXILiveRoomDefine.TXILiveRoomLocalMixConfig config) {
    }

    public void setMixTranscodingConfig(TXILiveRoomDefine.TXILiveRoomTranscodingConfig config) {
    }

    public void connectOtherRoom(String roomId, long userId) {
    }

    public void disconnectOtherRoom() {
    }

    public void muteLocalAudio(boolean mute) {
    }

    public void muteLocalVideo(boolean mute) {
    }

    public void muteRemoteAudio(long userId, boolean mute) {
    }

    public void muteRemoteVideo(long userId, boolean mute) {
    }

    public void muteAllRemoteAudio(boolean mute) {
    }

    public void muteAllRemoteVideo(boolean mute) {
    }

    public void enableAudioMessage(boolean enable) {
    }

    public int enableEncSmallVideoStream(boolean enable, TXILiveRoomDefine.TXILiveSize resolution, int definition, int kbps) {
        return ERR_SDK_UNAVAILABLE;
    }

    public TXILiveRoomDefine.TXILiveRoomAVStatistic getAVStatistic() {
        return null;
    }

    public long getMusicDuration() {
        return 0L;
    }

    public long getMusicCurrentPosition() {
        return 0L;
    }

    public void playMusicWithUrl(String url, boolean loopback, int repeatCount) {
    }

    public void pauseMusic() {
    }

    public void resumeMusic() {
    }

    public void stopMusic() {
    }

    public void setMusicVolume(float level) {
    }

    public void setMusicPitch(int pitch) {
    }

    public void playEffectWithId(int effectId, String path, boolean publish, boolean loopback) {
    }

    public void stopEffectWithId(int effectId) {
    }

    public void stopAllEffect() {
    }

    public int setEffectsVolume(double volume) {
        return ERR_SDK_UNAVAILABLE;
    }

    public int setVolumeOfEffect(int effectId, double volume) {
        return ERR_SDK_UNAVAILABLE;
    }

    public void setMicVolume(float level) {
    }

    public void setPlaybackVolume(float volume) {
    }

    public void setAudioMode(int mode) {
    }

    public void setVolumeType(int type) {
    }

    public void setAudioVolumeIndication(int interval) {
    }

    public void setAudioExpandBlockThreshold(int threshold) {
    }

    public void setAudioExpandCountPerBlock(int count) {
    }

    public void setAudioDelegate(TXILiveRoomAudioDelegateAdapter audioDelegate) {
    }

    public void setCustomVideoParam(TXILiveRoomDefine.TXILiveSize size, int kbps) {
    }

    public int sendCustomVideoTexture(int textureId, int format, int width, int height, int timestamp, boolean flip, Object userData) {
        return ERR_SDK_UNAVAILABLE;
    }

    public void setSurfaceSize(long userId, int width, int height) {
    }

    public int setRemoteVideoStreamType(String userId, int streamType) {
        return ERR_SDK_UNAVAILABLE;
    }

    public int setPriorRemoteVideoStreamType(int streamType) {
        return ERR_SDK_UNAVAILABLE;
    }

    public void setVideoRenderDelegate(long userId, TXILiveRoomVideoRenderDelegate renderDelegate) {
    }

    public void startRemoteRender(long userId, SurfaceView view) {
    }

    public void stopRemoteRender(long userId) {
    }

    public void sendMessageEx(byte[] message) {
    }

    public void sendStreamMessage(int cmdId, byte[] message, boolean reliable, boolean ordered) {
    }

    public void startPublishCDNStream(String url) {
    }

    public void stopPublishCDNStream() {
    }

    public void setLogPath(String path) {
    }
}
