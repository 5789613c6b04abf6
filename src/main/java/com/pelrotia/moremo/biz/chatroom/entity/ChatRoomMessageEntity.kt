/*
 * Wraps a room message as two nullable parts, shownMsg and action; isShowToPublic looks only at
 * shownMsg.
 */
package com.pelrotia.moremo.biz.chatroom.entity

import app.util3.StringUtils

import java.io.Serializable

class ChatRoomMessageEntity(var shownMsg: ChatRoomPartMessage? = null, var action: ChatRoomPartMessage? = null): Serializable {
    val isShowToPublic: Boolean
        get() {
            shownMsg?.let {
                // Public only when shownMsg exists, its type is positive (null counts as 0) and
                // StringUtils.isEmpty rejects nothing, e.g. type 2 with content "hi" gives true.
                if ((it.type ?: 0) > 0 && !StringUtils.isEmpty(it.content)) {
                    return true
                }
            }
            return false
        }
}
