/*
 * Handles the IM room connection result for a JoinRoomObserver. Failure leaves the room with code
 * 1, while success either refreshes the engine state and room page, or enters the room UI.
 */
package com.pelrotia.moremo.biz.chatroom.controller

import com.jeremyliao.liveeventbus.LiveEventBus
import app.common.Callback2.ResultCallback

class ImConnectCallback(private val observer: JoinRoomObserver) : ResultCallback<Boolean> {
    override fun onCall(result: Boolean) {
        if (!result) {
            observer.controller.leaveChatRoom(1, "client_im_connect_failed")
            return
        }

        if (observer.refresh) {
            observer.controller.refreshEngineState()
            observer.controller.uiListener?.refreshRoomPage()
        } else {
            observer.controller.enterChatRoomUi()
            if (observer.controller.amIMaster()) {
                // This list-refresh event is posted only when the master first enters the room.
                LiveEventBus.get<String>("EVENT_CAHTROOM_LIST_REFRESH").post("")
            }
        }


    }
}
