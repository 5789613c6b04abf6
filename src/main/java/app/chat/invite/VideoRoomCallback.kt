/*
 * Callbacks from the video room to its screen: entering and leaving, periodic chat-time text and
 * the created remote view.
 */
package app.chat.invite

import android.view.SurfaceView

interface VideoRoomCallback {
    /**
     * 加入房间
     */
    fun enterRoom()

    /**
     * 离开房间
     */
    fun exitRoom()

    /**
     * 定时更新
     */
    fun updateChatTime(time: String)

    /**
     * 远端视图
     */
    fun remoteViewCreated(remoteView: SurfaceView?)
}
