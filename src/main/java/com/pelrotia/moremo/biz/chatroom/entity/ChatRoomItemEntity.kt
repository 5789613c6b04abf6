/*
 * Describes one entry in a chat-room list; fastjson reads homeOwnerInfo, icon and roomTitle into
 * ownerInfo, tagInfo and roomName, while hotNum and roomId keep their JSON names.
 */
package com.pelrotia.moremo.biz.chatroom.entity

import com.pelrotia.moremo.biz.common.entity.CommonUIPacket
import com.pelrotia.moremo.biz.user.entity.UserEntity

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

/**
 * Every field is nullable with a null default, so a missing JSON key leaves that field null.
 */
data class ChatRoomItemEntity(
    @JSONField(name = "homeOwnerInfo") var ownerInfo: UserEntity? = null,
    @JSONField(name = "icon") var tagInfo: CommonUIPacket? = null,    //标签 图片
    @JSONField(name = "roomTitle") var roomName: String? = null ,     //房间名称
    var hotNum: Int? = null,                                  //人气值
    var roomId: String? = null                                //房间Id
): Serializable
