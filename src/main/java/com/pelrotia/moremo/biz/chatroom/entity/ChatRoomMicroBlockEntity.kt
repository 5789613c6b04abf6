/*
 * Carries a room's mic-seat mute flag; fastjson maps micSeatNum and ifMicroMuted onto microNum and
 * microBlocked.
 */
package com.pelrotia.moremo.biz.chatroom.entity

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

data class ChatRoomMicroBlockEntity(
    var roomId: String? = null,
    @JSONField(name = "micSeatNum") var microNum: Int? = null,
    @JSONField(name = "ifMicroMuted") var microBlocked: Boolean? = null
): Serializable
