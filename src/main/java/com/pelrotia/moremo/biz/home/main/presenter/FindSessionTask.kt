/*
 * A Callable that looks up, in PhotonIMDatabase, the IM session matching the event's chat type and
 * chat partner. The result may be null, and the task can be submitted to an executor.
 */
package com.pelrotia.moremo.biz.home.main.presenter

import app.chat.event.ChatEventInfo
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMSession
import java.util.concurrent.Callable

class FindSessionTask(private val chatEventInfo: ChatEventInfo) :
    Callable<PhotonIMSession?> {
    override fun call(): PhotonIMSession? =
        PhotonIMDatabase.getInstance().findSession(
            chatEventInfo.chatType,
            chatEventInfo.chatWith
        )

}
