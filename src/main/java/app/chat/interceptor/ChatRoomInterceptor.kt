/*
 * Chat-room filter for custom messages. Null events and every arg1 other than 25 and 2016 are
 * intercepted. Type 2016 always passes, and type 25 passes only when GiftRedDotUtils finds
 * category 11316 in its notify_panel_list.
 */
package app.chat.interceptor

import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent
import app.client.core.feature.gift.GiftRedDotUtils
import org.json.JSONObject

class ChatRoomInterceptor : ChatInterceptor {
    override fun getTag() = "S2PChatRoomInterceptor"

    override fun interceptMsg(event: CustomMsgEvent?): Boolean {
        if (null == event) {
            return true
        }

        return when (event.arg1) {
            25 -> !GiftRedDotUtils.isMsgContainsCategory(JSONObject(event.data).optInt("notify_panel_list"), 11316)
            2016 -> false
            else -> true
        }
    }
}
