/*
 * Carries a room mic-seat invitation; fastjson maps the JSON keys micSeatNum and userInfoData onto
 * microNum and inviteUserInfo.
 */
package com.pelrotia.moremo.biz.chatroom.entity

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

data class ChatRoomInvitedMicroEntity(
    var roomId: String? = null,
    @JSONField(name = "micSeatNum") var microNum: Int? = null,
    @JSONField(name = "userInfoData") var inviteUserInfo: ChatRoomUserInfo? = null
): Serializable
