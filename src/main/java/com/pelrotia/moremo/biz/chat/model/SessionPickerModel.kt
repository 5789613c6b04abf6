package com.pelrotia.moremo.biz.chat.model

import app.base.mvp.PageContract
import app.util5.AsyncExecutor
import com.galravan.photon.im.PhotonIMDatabase
import com.galravan.photon.im.PhotonIMSession

/**
 * Reads the local sessions for the session picker off the main thread, topped ones included.
 * Filter flag 1 keeps one-to-one chats only (a user is being picked); any other flag keeps all.
 */
class SessionPickerModel : PageContract {

    fun getAllSessionList(filterFlag: Int, callback: (List<PhotonIMSession>) -> Unit) {
        AsyncExecutor.asyncDo({ loadSessions(filterFlag) }, { callback(it) })
    }

    private fun loadSessions(filterFlag: Int): List<PhotonIMSession> {
        val result = ArrayList<PhotonIMSession>()
        var offset = 0
        while (true) {
            val page = PhotonIMDatabase.getInstance().findSessionList(PAGE_SIZE, offset, false)
            for (session in page) {
                if (filterFlag != FILTER_SINGLE_CHAT || session.chatType == CHAT_TYPE_SINGLE) {
                    result.add(session)
                }
            }
            if (page.size < PAGE_SIZE) {
                break
            }
            offset += page.size
        }
        return result
    }

    companion object {
        private const val PAGE_SIZE = 100
        const val FILTER_SINGLE_CHAT = 1
        private const val CHAT_TYPE_SINGLE = 1
    }
}
