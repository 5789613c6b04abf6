/*
 * Single shared send callback: a status code of 0 starts the chat room heartbeat service, and any
 * other code is ignored.
 */
package com.pelrotia.moremo.biz.chatroom.controller

import com.galravan.photon.im.PhotonIMClient
import com.pelrotia.moremo.biz.chatroom.service.ChatRoomHeartBeatService

object HeartBeatSendCallback : PhotonIMClient.PhotonIMSendCallback {
    override fun onSent(statusCode: Int, detailStatus: String?, msgId: Long) {
        //发送成功,开启心跳
        if (statusCode == 0) {
            ChatRoomHeartBeatService.startHeartBeat()
        }

    }
}
