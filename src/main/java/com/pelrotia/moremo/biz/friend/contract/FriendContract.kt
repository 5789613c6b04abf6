/*
 * Declares the MVP contract for the friend moments list. The View hosts the list and its refresh
 * and load-more states. The Presenter builds the adapter and loads data by type. The Repository
 * returns pages of moments, either the home feed or one uid's moments, as ApiObservable responses
 * chosen by offset and size.
 */
package com.pelrotia.moremo.biz.friend.contract

import com.talvetra.moremo.base.activity.BaseSimpleActivity
import com.talvetra.moremo.base.mvp.BasePresenter
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.friend.bean.CheckReleaseResponse
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse
import app.base.mvp.PageContract
import app.base.mvp.RequestHost
import app.recycler.adapter.ItemAdapter as BaseAdapter
import reactive.core.ApiObservable

object FriendContract {

    /**
     * The type parameter named Repository hides the Repository interface below. It is bound only
     * to PageContract, so a subclass may use any PageContract.
     */
    abstract class Presenter<Repository : PageContract> : BasePresenter<Repository, View>() {

        abstract fun initAdapter()
        abstract fun loadData(type: Int)
        abstract fun loadDataLocationFailed(ec: Int)

    }

    interface Repository : PageContract {

        override fun onCleared()
        fun loadFriendHomeData(offset: Int, size: Int): ApiObservable<ApiResponseEntity<FriendMomentResponse>>
        fun loadUserMomentData(uid: String, offset: Int, size: Int): ApiObservable<ApiResponseEntity<FriendMomentResponse>>

    }

    interface View : RequestHost {

        fun setAdapter(adapter: BaseAdapter?)
        /**
         * isSystem defaults to false, so callers that pass only loadType get false.
         */
        fun loadData(loadType: Int, isSystem : Boolean = false)

        fun completeRefresh()
        fun completeLoadMore()
        fun loadMoreFailed()
        fun showLoadMoreStart()
        fun showRefreshingView()
        fun scrollToTop()
        fun scrollBy(offset : Int)
        val uid : String
        val pageType : Int
        fun getHomeActivity() : BaseSimpleActivity<*>?
        fun showPublishConditionDialog(data: CheckReleaseResponse)
    }

}
