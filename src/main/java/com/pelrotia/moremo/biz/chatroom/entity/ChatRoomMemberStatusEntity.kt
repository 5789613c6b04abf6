/*
 * Reports a room member's status change; fastjson maps userInfoData, micDownUserNum and micSeatNum
 * onto userInfo, downMicroTotalCount and microNum, while action and roomId keep their JSON names.
 */
package com.pelrotia.moremo.biz.chatroom.entity

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

data class ChatRoomMemberStatusEntity(
    @JSONField(name = "userInfoData") var userInfo: ChatRoomUserInfo? = null,
    var action: Int? = null,
    var roomId: String? = null,
    @JSONField(name = "micDownUserNum") var downMicroTotalCount: Int? = null,
    @JSONField(name = "micSeatNum") var microNum: Int? = null
): Serializable
