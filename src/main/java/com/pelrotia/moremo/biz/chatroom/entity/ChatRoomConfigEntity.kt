package com.pelrotia.moremo.biz.chatroom.entity

import i.b.a.j.b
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
