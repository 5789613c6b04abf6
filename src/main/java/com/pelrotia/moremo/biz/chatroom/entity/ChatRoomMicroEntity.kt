/*
 * Describes one chat room micro slot (its number, a muted flag and the user on it), with fastjson
 * key renames.
 */
package com.pelrotia.moremo.biz.chatroom.entity

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * isBlock defaults to false, not null, when the key beMutedMicro is absent.
 */
data class ChatRoomMicroEntity(
        var microNum: Int? = null,
        @JSONField(name = "beMutedMicro")
        var isBlock: Boolean = false,
        @JSONField(name = "microOnUserInfo")
        var userInfo: ChatRoomUserInfo? = null
) : Serializable
