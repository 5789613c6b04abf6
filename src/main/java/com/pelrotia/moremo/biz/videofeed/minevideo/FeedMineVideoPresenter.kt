/*
 * Pages the signed-in user's videos, builds the own-video adapter and deletes the video the
 * adapter currently shows. A delete reads the adapter's current bean, asks the repository to
 * delete it, and removes that bean from the list only after the request succeeds.
 */
package com.pelrotia.moremo.biz.videofeed.minevideo

import com.talvetra.moremo.base.fragment.BaseFragment
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.PageEntity
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import com.pelrotia.moremo.biz.videofeed.feed.VideoFeedAdapter
import com.pelrotia.moremo.biz.videofeed.feed.VideoFeedRepository
import app.session.AppKit
import app.base.mvp.loading.ApiObserver as CommonSubscriber
import toast.ToastUtils as Toaster
import io.reactivex.Flowable

class FeedMineVideoPresenter : FeedMineVideoContract.Presenter() {


    override fun getLoadDataFlowable(): Flowable<ApiResponseEntity<PageEntity<VideoFeedBean>>> {
        // Always asks for the current account's videos, using the base presenter's index and count
        // for paging.
        return (mRepository as VideoFeedRepository).loadFeedPersonData(
            AppKit.getAccountManager().currentUserId,
            index,
            count
        )
    }

    override fun initAdapter(): VideoFeedAdapter? {
        // Null when the view has no activity yet; the view becomes the lifecycle owner only if it
        // is a BaseFragment, otherwise null is passed.
        return mView.baseActivity?.let {
            FeedMineVideoAdapter(it, mView as? BaseFragment)
        }
    }

    override fun deleteCurVideo() {
        val adapter = this.adapter as FeedMineVideoAdapter
        val currentBean = adapter.curDataBen
        // With no current bean, or a bean without a video id, a toast is shown and no request is
        // sent.
        val videoId = currentBean?.videoId ?: run {
            Toaster.show("没有更多了")
            return
        }
        subscribe((mRepository as VideoFeedRepository).deleteVideo(videoId),
            object : CommonSubscriber<ApiResponseEntity<String>>() {
                override fun onSuccess(t: ApiResponseEntity<String>) {
                    // Removes the bean captured before the request, not whatever is current when
                    // the reply arrives. If the user scrolls during the call, the deleted video is
                    // still the one removed.
                    this@FeedMineVideoPresenter.adapter?.removeData(currentBean)
                }
            })
    }

}
