/*
 * Answers MediaChatStatus queries by reading chatStatus and chatType from the MediaChatController
 * singleton on every call, so the answers track the controller's current state.
 */
package app.media.bridge

import app.chat.invite.MediaChatController
import app.permission2.MediaChatStatus

class MediaChatStatusChecker : MediaChatStatus {
    // chat status 0: no chat in progress
    override fun isMediaChatBusy(): Boolean {
        return MediaChatController.getInstance().chatStatus != 0
    }

    // chat type 2: video chat
    override fun isVideoChatBusy(): Boolean {
        return MediaChatController.getInstance().chatStatus != 0 &&
                MediaChatController.getInstance().chatType == 2
    }
}
