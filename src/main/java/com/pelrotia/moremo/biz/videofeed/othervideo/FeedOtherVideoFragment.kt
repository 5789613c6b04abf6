/*
 * Shows another user's videos, or the home feed when no user id is given, and hands its watch
 * callback to the adapter. The callback must be set before setAdapter runs, because it is copied
 * to the adapter only once there.
 */
package com.pelrotia.moremo.biz.videofeed.othervideo

import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import com.pelrotia.moremo.biz.videofeed.feed.BaseVideoFeedFragment
import com.pelrotia.moremo.biz.videofeed.feed.VideoFeedAdapter

class FeedOtherVideoFragment : BaseVideoFeedFragment<FeedOtherVideoPresenter>(),
    FeedOtherVideoContract.View {

    override var uid: String? = null
        private set

    var videoFeedWatchCallback: FeedOtherVideoFragment.VideoFeedWatchCallback? = null
    override fun initView() {
        super.initView()
        // If the USER_ID argument is missing, uid keeps its current value, null.
        arguments?.let { uid = it.getString(USER_ID, uid) }
        mBinding.refreshLayout.setEnabled(true)
    }

    interface VideoFeedWatchCallback {
        fun videoWatched(bean: VideoFeedBean?)
        fun videoFullWatched(bean: VideoFeedBean)
    }

    /**
     * Only a FeedOtherVideoAdapter receives the callback. Any other adapter is set without one.
     */
    override fun setAdapter(adapter: VideoFeedAdapter?) {
        super.setAdapter(adapter)
        if (adapter is FeedOtherVideoAdapter) {
            adapter.videoFeedWatchCallback = videoFeedWatchCallback
        }
    }

    companion object {
        const val USER_ID = "USER_ID"
    }
}
