/*
 * Shows another user's videos, or the home feed, and reports what the viewer watches. Page
 * selection and finished playback both go to an optional watch callback that the fragment installs
 * in setAdapter.
 */
package com.pelrotia.moremo.biz.videofeed.othervideo

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import com.pelrotia.moremo.biz.videofeed.feed.VideoFeedAdapter
import app.videofeed.other.OtherVideoFeedBinder as OtherVideoFeedItem
import app.recycler.adapter.BaseItem as ItemModel

class FeedOtherVideoAdapter(private val mContext: FragmentActivity, val lifecycleOwner: LifecycleOwner?) : VideoFeedAdapter(mContext, lifecycleOwner) {


    /**
     * Filled in by FeedOtherVideoFragment.setAdapter. While it is null, both watch events are
     * dropped.
     */
    var videoFeedWatchCallback: FeedOtherVideoFragment.VideoFeedWatchCallback? = null

    override fun transSingleData(data: VideoFeedBean): ItemModel<*> {
        return OtherVideoFeedItem(data, mContext)
    }

    override fun onPageSelected(itemPosition: Int, itemView: View) {
        super.onPageSelected(itemPosition, itemView)
        // An empty list yields a null bean, so the callback still fires on selection but has no
        // video to report.
        val bean =if (dataList.size > 0) {
            dataList[itemPosition]
        } else null

        videoFeedWatchCallback?.videoWatched(bean)
    }

    override fun onStateChanged(state: Int) {
        super.onStateChanged(state)

        // state 6: the current video was played through
        if (state == 6) {
            // Reports the bean at curPosition, the base adapter's current index, because this
            // event carries no position of its own.
            videoFeedWatchCallback?.videoFullWatched(dataList[curPosition])
        }
    }

}
