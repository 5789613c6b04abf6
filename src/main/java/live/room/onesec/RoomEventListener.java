package live.room.onesec;

import com.tencent.iliveroom.TXILiveRoomDefine;

import java.util.ArrayList;

/**
 * Callbacks for a room session. Every event that reports a result carries an error code along with
 * its message.
 */
public interface RoomEventListener {
    public void onRoomEntered(String errorString, int errorCode, String message);

    public void onRoomQuited(String errorString, int errorCode, String message);

    public void onRoomClosed(String roomid);

    public void onMemberIn(String username, long timeStamp);

    public void onMemberOut(String username, long timeStamp);

    /*收到其他用户有视频流和因为进出而没视频流的通知*/
    public void onHasVideo(String username, long timeStamp, int host_or_guest);

    public void onNoVideo(String username, long timeStamp, int host_or_guest);

    public void onConnectOtherRoom(long timeStamp, int error, String message);

    public void onDisconnectOtherRoom(int error, String message);

    public void onKickOut(String username, long timeStamp);

    /**
     * Message payloads arrive as raw bytes and are left to the listener to decode.
     */
    public void onRecvMessage(String socketid, long timeStamp, byte[] message);
    public void onRecvStreamMessage(String fromId, long timestamp, int streamType, byte[] streamData);
    /**
     * Reports a failed stream message from fromId, including a count of missed messages.
     */
    public void onStreamMessageError(String fromId, long timestamp, int streamType, int error, int missed);

    public void onWarning(long timeStamp, int errorCode, String message);

    /*回调的Log级别的log信息*/
    public void onDebugLog(String message);

    public void onRoomRoleChanged(String roomId, int oldRole, int newRole);

    public void onStartPublishCDNStream(int error, String message);

    public void onStopPublishCDNStream(int error, String message);

    public void onSetMixTranscodingConfig(int error, String message);

    public void onClearMixTranscodingConfig(int error, String message);

    public void onRoomAudioMuted(String username, long timeStamp, boolean mutedd);

    public void onRoomVideoMuted(String username, long timeStamp, boolean mutedd);

    public void onRoomVideoQosChanged(String username, int mQuality, int mReason);

    public void onStartPlay(String username, long timeStamp, int host_or_guest);

    public void onEvent(long timeStamp, int errorCode, String message);
    public void onError(int errorCode, String message);

    /**
     * Delivers a list of recent status samples for one stream at a time.
     */
    public void onStatus(String streamid, ArrayList<TXILiveRoomDefine.TXILiveRoomStatus> recentstatuss);
}
