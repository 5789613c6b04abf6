/*
 * Starts a media chat from a goto request whose roomInfo parameter holds a SingleChatConfigEntity
 * as JSON text. The decoded entity, the calling BaseActivity and a source that defaults to GOTO go
 * to MediaChatController.
 */
package app.lannoria

import app.chat.invite.MediaChatController
import app.util3.StringUtils
import app.session.util.JsonUtils
import app.framework.common.navigation.core.IGoto as GotoAction
import app.framework.common.navigation.core.GotoInterceptor
import app.navigation.action.GotoAction as GotoDispatcherParam
import app.ui.base.BaseActivity
import com.pelrotia.moremo.biz.media.enitity.SingleChatConfigEntity
import org.json.JSONObject

class MediaChatGoto : GotoAction() {

    override fun getGotoKey(): String {
        return "goto_media_chat"

    }

    override fun getGotoInterceptor(): List<GotoInterceptor>? {
        return null
    }

    override fun executeGoto(gotoDispatcherParam: GotoDispatcherParam?): Boolean {
        if (gotoDispatcherParam == null) {
            return false
        }
        val gotoParams = gotoDispatcherParam.gotoActionParamProvider?.gotoParams ?: return false
        // roomInfo is read as a string, so the entity's JSON must be embedded as text. When the
        // key is absent it is empty, and the goto returns false without starting anything.
        val roomInfo = JSONObject(gotoParams).optString("roomInfo")
        var source = JSONObject(gotoParams).optString("source")
        if (StringUtils.isEmpty(source)) {
            source = "GOTO"
        }
        if (StringUtils.isNotEmpty(roomInfo)) {
            // The !! throws a NullPointerException if fromJson returns null. The context must also
            // be a BaseActivity, or the cast throws.
            val singleChatConfigEntity = JsonUtils.fromJson(roomInfo, SingleChatConfigEntity::class.java)
            MediaChatController.getInstance().startChatEntrance(singleChatConfigEntity!!,
                gotoDispatcherParam.context as BaseActivity,
                source)
            return true
        }
        return false
    }

    companion object
}
