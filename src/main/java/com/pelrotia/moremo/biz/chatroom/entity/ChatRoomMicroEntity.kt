package com.pelrotia.moremo.biz.chatroom.entity

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class ChatRoomMicroEntity(
        var microNum: Int? = null,
        @b(name = "beMutedMicro")
        var isBlock: Boolean = false,
        @b(name = "microOnUserInfo")
        var userInfo: ChatRoomUserInfo? = null
) : Serializable
