/*
 * Holds a chat room's shared state as a fastjson-mapped, Serializable value object; every property
 * is nullable with a null default, so keys absent from the payload stay null.
 */
package com.pelrotia.moremo.biz.chatroom.entity

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * JSONField names are the wire keys, so "onNum" fills totalMemberCount and "appCert" fills
 * agoraAppSecret.
 */
data class ChatRoomCommonEntity(
    var roomId: String?=null,
    var masterUserInfo: ChatRoomUserInfo?=null,
    var selfUserInfo: ChatRoomUserInfo?=null,
    var roomTitle: String?=null,
    var curBg: String?=null,
    @JSONField(name = "onNum")
    var totalMemberCount: Int?=null,
    @JSONField(name = "microDownUserTotalNum")
    var totalDownMicroMemberCount: Int?=null,
    @JSONField(name = "hotNum")
    var hotNum: Int?=null,
    @JSONField(name = "appKey")
    var logAppId: String?=null,
    @JSONField(name = "appSecret")
    var logAppSecret:String?=null,
    @JSONField(name = "appId")
    var agoraAppId:String?=null,
    @JSONField(name = "appCert")
    var agoraAppSecret:String?=null,
    var roomKey:String?=null,
    var heartBeatTimeout:Int?=null,
    var heartBeatDuration:Int?=null,
    var relationType:Int?=null,
    var showOnMicroFireNum:Boolean?=null
) : Serializable {

    /**
     * Null whenever masterUserInfo or its avatar is null.
     */
    fun getRoomAvatar() = masterUserInfo?.avatar
}
