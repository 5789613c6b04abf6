/*
 * Opens a media chat entrance from a goto request. It reads remoteUid, chatType, sign and source
 * from the JSON goto parameters and hands them to MediaChatController, returning true only when a
 * chat was started.
 */
package app.lannoria

import app.chat.invite.MediaChatController
import app.util3.StringUtils
import app.framework.common.navigation.core.IGoto as GotoAction
import app.framework.common.navigation.core.GotoInterceptor
import app.navigation.action.GotoAction as GotoDispatcherParam
import app.ui.base.BaseActivity
import org.json.JSONObject

class InviteMediaChatGoto : GotoAction() {

    override fun getGotoKey(): String {
        return "goto_invite_media_chat"

    }

    override fun getGotoInterceptor(): List<GotoInterceptor>? {
        return null
    }

    override fun executeGoto(gotoDispatcherParam: GotoDispatcherParam?): Boolean {
        if (gotoDispatcherParam == null) {
            return false
        }
        // Each field below parses this string again. A missing key gives an empty string or zero,
        // and malformed JSON throws out of executeGoto.
        val gotoParams = gotoDispatcherParam.gotoActionParamProvider?.gotoParams ?: return false
        val remoteUid = JSONObject(gotoParams).optString("remoteUid")
        val chatType = JSONObject(gotoParams).optInt("chatType")
        val sign = JSONObject(gotoParams).optString("sign")
        var source = JSONObject(gotoParams).optString("source")
        if (StringUtils.isEmpty(source)) {
            source = "GOTO"
        }
        // For example, {"remoteUid":"u1","chatType":2} starts a chat with source GOTO and an empty
        // sign, while an absent chatType reads as 0 and returns false. The context must be a
        // BaseActivity or the cast throws.
        if (StringUtils.isNotEmpty(remoteUid) && chatType != 0) {
            MediaChatController.getInstance().startChatEntrance(remoteUid, chatType,
                gotoDispatcherParam.context as BaseActivity,
                source, null, sign)
            return true
        }
        return false
    }

    companion object
}
