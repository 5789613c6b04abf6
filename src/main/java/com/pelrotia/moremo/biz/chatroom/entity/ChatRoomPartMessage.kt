/*
 * Carries one chat room message part: a type code that defaults to 0, text content and a uid.
 */
package com.pelrotia.moremo.biz.chatroom.entity

import java.io.Serializable

class ChatRoomPartMessage (
    var type: Int? = 0,

    var content: String? = null, //文本消息

    var uid: String? = null
): Serializable
