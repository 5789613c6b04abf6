/*
 * Carries chat-room configuration read from JSON; each field is nullable and defaults to null.
 */
package com.pelrotia.moremo.biz.chatroom.entity

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Deserialization matches the JSONField names, not the property names.
 */
data class ChatRoomConfigEntity(
        @JSONField(name = "anncounceMent")
        var noticeGoto:String?=null,
        @JSONField(name = "timeControl")
        var emptyHint:String?=null,
        @JSONField(name = "createRoomAute")
        var canCreateRoom:Int?=null,
        @JSONField(name = "frontAudienceCount")
        var frontAudienceCount:Int?=null,
) : Serializable
