package com.pelrotia.moremo.biz.chat.entity

import app.session.util.CollectionUtils
import i.b.a.j.b
import java.io.Serializable

data class ChatBubbleResp(
    @b(name = "airbubbleList") var list: List<ChatBubbleEntity>? = null
) : Serializable {
    /**
     * True only when the list is non-null and has at least one entry.
     */
    fun isValid() = !CollectionUtils.isEmpty(list)
}
