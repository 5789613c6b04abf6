package com.pelrotia.moremo.biz.chatroom.entity

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class ChatRoomConfigEntity(
        @b(name = "anncounceMent")
        var noticeGoto:String?=null,
        @b(name = "timeControl")
        var emptyHint:String?=null,
        @b(name = "createRoomAute")
        var canCreateRoom:Int?=null,
        @b(name = "frontAudienceCount")
        var frontAudienceCount:Int?=null,
) : Serializable
