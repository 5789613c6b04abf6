/*
 * Pairs a room-list presenter, whose loadRoomList takes an Int load type, with a view exposing
 * refresh and load-more hooks, scroll-to-top, and joining a room by id and source.
 */
package com.pelrotia.moremo.biz.chatroom.contract

import com.talvetra.moremo.base.mvp.BasePresenter
import app.base.mvp.RequestHost
import app.base.mvp.PageContract

interface ChatRoomListMVPContract {

    abstract class ChatRoomListPresenter<Repository : PageContract> : BasePresenter<Repository, View>() {
        abstract fun loadRoomList(loadType: Int)
    }

    interface View : RequestHost {

        fun scrollTop()

        fun refreshToolRightViews()

        fun showRefreshingView()

        fun completeRefresh()

        fun completeLoadMore()

        fun showLoadMoreStart()

        /**
         * 加载更多完成
         */
        fun onLoadMoreComplete()

        fun loadMoreFailed()

        fun joinRoom(roomId: String?, source: String?)
    }
}
