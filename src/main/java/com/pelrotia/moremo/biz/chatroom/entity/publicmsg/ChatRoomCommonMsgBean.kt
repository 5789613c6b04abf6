/*
 * Serializable, extendable message payload with two optional texts mapped by fastjson to "text"
 * and "textV2".
 */
package com.pelrotia.moremo.biz.chatroom.entity.publicmsg

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

open class ChatRoomCommonMsgBean : Serializable {
    @JSONField(name = "text")
    public var text: String? = null
    @JSONField(name = "textV2")
    public var textV2: String? = null
}
