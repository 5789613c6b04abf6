/*
 * Reports whether the audio or video chat room feature is busy.
 */
package app.permission2;

public interface ChatRoomBusyStatus {
    /**
     * 音聊房业务是否Busy
     */
    boolean isMediaChatBusy();
    
    /**
     * 视聊房业务是否Busy
     */
    boolean isVideoChatBusy();
}
