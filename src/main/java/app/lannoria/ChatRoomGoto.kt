package app.lannoria

import app.framework.common.navigation.core.IGoto as GotoAction
import app.framework.common.navigation.core.GotoInterceptor
import app.navigation.action.GotoAction as GotoDispatcherParam
import app.ui.base.BaseActivity
import com.pelrotia.moremo.biz.chatroom.controller.ChatRoomController
import org.json.JSONObject

/**
 * Enters a voice chat room, as a tap in the room list does.
 */
class ChatRoomGoto : GotoAction() {

    override fun getGotoKey(): String {
        return "goto_chat_room"
    }

    override fun getGotoInterceptor(): List<GotoInterceptor>? {
        return null
    }

    override fun executeGoto(gotoDispatcherParam: GotoDispatcherParam?): Boolean {
        if (gotoDispatcherParam == null) {
            return false
        }
        val gotoParams = gotoDispatcherParam.gotoActionParamProvider?.gotoParams ?: return false
        val activity = gotoDispatcherParam.context as? BaseActivity ?: return false
        val roomId = JSONObject(gotoParams).optString("roomId")
        val source = JSONObject(gotoParams).optString("source")
        ChatRoomController.getInstance().joinChatRoom(activity, roomId, source)
        return true
    }

    companion object
}
