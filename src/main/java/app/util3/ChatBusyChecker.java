/*
 * Checks whether an audio/video chat or a chat room is active. The audio/video chat is checked
 * first, and a toast explains whichever one blocks the feature.
 */
package app.util3;

import app.chat.invite.MediaChatController;
import toast.ToastUtils;

import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController;

public final class ChatBusyChecker {
    public static final boolean isMediaBusy() {
        boolean isBusy = false;
        if (!MediaChatController.getInstance().noChat()) {
            isBusy = true;
            ToastUtils.show("当前正在使用音视频聊天，该功能暂不可用");
        } else if (ChatRoomController.Companion.getInstance().isInChatting()) {
            ToastUtils.show("当前正在使用聊天室，该功能暂不可用");
            isBusy = true;
        }
        return isBusy;
    }
}
