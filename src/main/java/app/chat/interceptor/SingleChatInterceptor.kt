/*
 * Single-chat filter that lets through only messages whose arg1 is 19; null events and all other
 * types are intercepted.
 */
package app.chat.interceptor

import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent

class SingleChatInterceptor : ChatInterceptor {

    override fun getTag() = "S2PSingleChatInterceptor"

    override fun interceptMsg(event: CustomMsgEvent?): Boolean {
        if (null == event) {
            return true
        }
        return event.arg1 != 19
    }

}
