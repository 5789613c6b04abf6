/*
 * Declares the MVP contract for one moment's detail page. The moment is fetched by mid, and its
 * comments are fetched in offset and size pages. The repository can delete one comment by mid and
 * cid. The view shows load-more progress and failure.
 */
package com.pelrotia.moremo.biz.friend.contract

import com.talvetra.moremo.base.mvp.BasePresenter
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.friend.bean.FriendCommentListResponse
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse
import app.base.mvp.PageContract
import app.base.mvp.RequestHost
import app.recycler.adapter.ItemAdapter as BaseAdapter
import reactive.core.ApiObservable

object FriendDetailContract {

    /**
     * Repository here is a type parameter bound to PageContract, not the Repository interface in
     * this object.
     */
    abstract class Presenter<Repository : PageContract> : BasePresenter<Repository, View>() {

        abstract fun initAdapter()
        abstract fun loadData(mid: String)
        abstract fun loadCommentList(mid: String)
        /**
         * Takes a moment that is already in memory rather than a mid.
         */
        abstract fun preLoadData(itemData : FriendMomentResponse.ItemData)

    }

    interface Repository : PageContract {

        override fun onCleared()
        fun loadData(mid:String) : ApiObservable<ApiResponseEntity<FriendMomentResponse.ItemData>>
        fun loadCommentList(mid: String, offset: Int, size: Int): ApiObservable<ApiResponseEntity<FriendCommentListResponse>>
        /**
         * The result carries a String payload, not an updated comment list.
         */
        fun deleteComment(mid: String, cid: String): ApiObservable<ApiResponseEntity<String>>

    }

    interface View : RequestHost {

        fun setAdapter(adapter: BaseAdapter)

        fun completeLoadMore()
        fun loadMoreFailed()
        fun showLoadMoreStart()

    }

}
