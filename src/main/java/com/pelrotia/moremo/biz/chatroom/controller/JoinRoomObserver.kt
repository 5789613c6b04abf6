/*
 * Observes the join-room API call. On success it connects to the IM room for the controller's room
 * id, handing itself to ImConnectCallback, which reads controller and refresh. On API failure it
 * leaves with code 1.
 */
package com.pelrotia.moremo.biz.chatroom.controller

import com.pelrotia.moremo.biz.chat.helper.IMHelper
import app.base.mvp.RequestHost
import app.base.mvp.loading.ApiObserver

class JoinRoomObserver(
    val controller: ChatRoomController,
    val refresh: Boolean,
    host: RequestHost?,
    showLoading: Boolean
) : ApiObserver<Any?>(host, showLoading) {
    override fun onSuccess(result: Any?) {
        IMHelper.of().joinChatRoom(controller.getRoomId(), ImConnectCallback(this))
    }

    override fun onError(t: Throwable) {
        super.onError(t)
        controller.leaveChatRoom(1, "client_join_room_failed")
    }
}
