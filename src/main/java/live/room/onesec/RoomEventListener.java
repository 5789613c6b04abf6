/*
 * Declares the callbacks a room client receives: entering, quitting and closing rooms, members
 * joining or leaving, video streams appearing or disappearing, cross-room connections, kicks,
 * plain and stream messages, role changes, CDN publishing and mix-transcoding results, mute and
 * video quality changes, and errors, warnings, logs and status lists. Implementers get every event
 * through this one interface, and results that can fail carry an error code and a message.
 */
package live.room.onesec;

import com.tencent.iliveroom.TXILiveRoomDefine;

import java.util.ArrayList;

public interface RoomEventListener {
    /**
     * Enter and quit results pair roomId with an error code and message, unlike onRoomClosed,
     * which carries only the room.
     */
    public void onRoomEntered(String roomId, int errorCode, String message);

    public void onRoomQuited(String roomId, int errorCode, String message);

    public void onRoomClosed(String roomId);

    public void onMemberIn(String roomId, long userId);

    public void onMemberOut(String roomId, long userId);

    /*收到其他用户有视频流和因为进出而没视频流的通知*/
    public void onHasVideo(String roomId, long userId, int playType);

    public void onNoVideo(String roomId, long userId, int playType);

    /**
     * Cross-room callbacks carry no roomId; connect names the other user, while disconnect reports
     * only an error and message.
     */
    public void onConnectOtherRoom(long userId, int error, String message);

    public void onDisconnectOtherRoom(int error, String message);

    public void onKickOut(String roomId, long userId);

    public void onRecvMessage(String roomId, long userId, byte[] message);
    public void onRecvStreamMessage(String roomId, long userId, int cmdID, byte[] message);
    /**
     * Reports a failed stream message from userId, with its command id and sequence number.
     */
    public void onStreamMessageError(String roomId, long userId, int error, int cmdID, int seq);

    public void onWarning(long userId, int warningCode, String message);

    /*回调的Log级别的log信息*/
    public void onDebugLog(String message);

    public void onRoomRoleChanged(String roomId, int oldRole, int newRole);

    public void onStartPublishCDNStream(int error, String message);

    public void onStopPublishCDNStream(int error, String message);

    public void onSetMixTranscodingConfig(int error, String message);

    public void onClearMixTranscodingConfig(int error, String message);

    public void onRoomAudioMuted(String roomId, long userId, boolean muted);

    public void onRoomVideoMuted(String roomId, long userId, boolean muted);

    public void onRoomVideoQosChanged(String roomId, int level, int reason);

    public void onStartPlay(String roomId, long userId, int playType);

    public void onEvent(long userId, int eventId, String message);
    public void onError(int errorCode, String message);

    /**
     * Delivers a list of status entries from the room SDK's definition type for roomId.
     */
    public void onStatus(String roomId, ArrayList<TXILiveRoomDefine.TXILiveRoomStatus> statuses);
}
