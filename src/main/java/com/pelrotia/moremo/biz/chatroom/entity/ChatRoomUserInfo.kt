/*
 * Extends UserEntity with chat room state: audio and text mute flags, an on-micro flag, tags and
 * display strings.
 */
package com.pelrotia.moremo.biz.chatroom.entity

import com.pelrotia.moremo.biz.common.entity.TagEntity
import com.pelrotia.moremo.biz.user.entity.UserEntity
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * The added fields default to null, so a missing JSON key leaves them null, not false; copy()
 * builds a new UserEntity base, so inherited fields are not carried over.
 */
data class ChatRoomUserInfo(
    var isAudioMuted: Boolean? = null,
    var isTextMuted: Boolean? = null,
    @JSONField(name = "ifMicroOn")
    var onMicro: Boolean? = null,
    @JSONField(name = "liveRoomTagList")
    var voiceTagList: List<TagEntity>? = null,
    @JSONField(name = "onMicroFireNumDesc")
    var onMicroFireNumDesc: String? = null,
    var describe: String? = null
) : UserEntity(), Serializable
