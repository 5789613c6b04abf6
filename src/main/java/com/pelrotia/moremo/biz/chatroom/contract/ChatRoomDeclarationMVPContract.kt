/*
 * Pairs a presenter that fetches or edits a chat room's tricks text with a view that receives the
 * content or an edit-success signal.
 */
package com.pelrotia.moremo.biz.chatroom.contract

import com.talvetra.moremo.base.mvp.BasePresenter
import app.base.mvp.RequestHost
import app.base.mvp.PageContract

interface ChatRoomDeclarationMVPContract {

    abstract class ChatRoomTricksPresenter<Repository : PageContract> : BasePresenter<Repository, View>() {
        abstract fun getRoomTricks()
        abstract fun editRoomTricks(content: String?)
    }

    interface View : RequestHost {
        fun onRoomTricks(content: String?)
        fun onEditSuccess()
    }
}
