/*
 * Adds a chat room tag list to SimpleUserEntity.
 */
package com.pelrotia.moremo.biz.chatroom.entity

import com.pelrotia.moremo.biz.common.entity.TagEntity
import com.pelrotia.moremo.biz.user.entity.SimpleUserEntity
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * Same property name as in ChatRoomUserInfo, but it maps to a different JSON key:
 * liveRoomUserTags.
 */
data class ChatRoomUserProfile(
    @JSONField(name = "liveRoomUserTags")
    var voiceTagList: List<TagEntity>? = null
) : SimpleUserEntity(), Serializable
