package com.pelrotia.moremo.biz.chatroom.entity

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class ChatRoomCommonEntity(
    var roomId: String?=null,
    var masterUserInfo: ChatRoomUserInfo?=null,
    var selfUserInfo: ChatRoomUserInfo?=null,
    var roomTitle: String?=null,
    var curBg: String?=null,
    @b(name = "onNum")
    var totalMemberCount: Int?=null,
    @b(name = "microDownUserTotalNum")
    var totalDownMicroMemberCount: Int?=null,
    @b(name = "hotNum")
    var hotNum: Int?=null,
    @b(name = "appKey")
    var logAppId: String?=null,
    @b(name = "appSecret")
    var logAppSecret:String?=null,
    @b(name = "appId")
    var agoraAppId:String?=null,
    @b(name = "appCert")
    var agoraAppSecret:String?=null,
    var roomKey:String?=null,
    var heartBeatTimeout:Int?=null,
    var heartBeatDuration:Int?=null,
    var relationType:Int?=null,
    var showOnMicroFireNum:Boolean?=null
) : Serializable {

    /**
     * Null when masterUserInfo is null; the room has no avatar of its own.
     */
    fun getRoomAvatar() = masterUserInfo?.avatar
}
