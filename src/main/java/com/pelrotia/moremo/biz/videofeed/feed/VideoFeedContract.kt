/*
 * Declares the three roles of the video feed screen. A Repository returns paged feed requests and
 * video deletion as Flowables. A Presenter typed on its model loads data by type. A View lets the
 * presenter set the adapter, scroll, and show refresh and load-more progress or failure.
 */
package com.pelrotia.moremo.biz.videofeed.feed

import androidx.fragment.app.FragmentActivity
import com.talvetra.moremo.base.mvp.BasePresenter
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.PageEntity
import app.base.mvp.RequestHost
import app.base.mvp.PageContract
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import io.reactivex.Flowable

interface VideoFeedContract {

    interface Repository : PageContract {
        fun loadFeedHomeData(offset: Int, size: Int): Flowable<ApiResponseEntity<PageEntity<VideoFeedBean>>>

        fun loadFeedPersonData(uid: String, offset: Int, size: Int): Flowable<ApiResponseEntity<PageEntity<VideoFeedBean>>>

        fun deleteVideo(videoId: String): Flowable<ApiResponseEntity<String>>
    }

    /**
     * The presenter's view type is fixed to the nested View, while its model may be any nullable
     * PageContract.
     */
    abstract class Presenter<T : PageContract?> : BasePresenter<T, View>() {
        abstract fun loadData(type: Int)
    }

    interface View : RequestHost {
        val baseActivity: FragmentActivity?
        override fun showError()
        fun setAdapter(adapter: VideoFeedAdapter?)
        fun completeLoadMore()
        fun completeRefresh()
        fun scrollToTop()
        fun scrollBy(offset: Int)
        fun showRefreshingView()
        fun showLoadMoreStart()
        fun loadMoreFailed()
    }
}
