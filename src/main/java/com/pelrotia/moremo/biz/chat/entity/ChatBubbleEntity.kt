/*
 * A serializable holder for one bubble text, null by default.
 */
package com.pelrotia.moremo.biz.chat.entity

import java.io.Serializable

data class ChatBubbleEntity(
    var text: String? = null
) : Serializable
