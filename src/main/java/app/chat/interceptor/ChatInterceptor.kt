package app.chat.interceptor

import com.pelrotia.moremo.biz.chat.entity.event.CustomMsgEvent

interface ChatInterceptor {
    /**
     * 拦截器的tag
     */
    fun getTag(): String

    /**
     * 是否需要拦截消息
     *
     * @return true - 拦截，false - 不拦截
     */
    fun interceptMsg(event: CustomMsgEvent?) : Boolean

    /**
     * 是否接收缓存消息
     *
     * @return true - 接收，false - 不接收
     */
    fun receiveOffline() : Boolean {
        // By default an interceptor keeps offline messages for its receivers.
        return true
    }
}
