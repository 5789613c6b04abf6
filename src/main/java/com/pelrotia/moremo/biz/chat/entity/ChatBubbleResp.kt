/*
 * Wraps the bubble list, which fastjson reads from the airbubbleList key.
 */
package com.pelrotia.moremo.biz.chat.entity

import app.session.util.CollectionUtils
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class ChatBubbleResp(
    @JSONField(name = "airbubbleList") var list: List<ChatBubbleEntity>? = null
) : Serializable {
    /**
     * True only when CollectionUtils reports the list as non-empty.
     */
    fun isValid() = !CollectionUtils.isEmpty(list)
}
