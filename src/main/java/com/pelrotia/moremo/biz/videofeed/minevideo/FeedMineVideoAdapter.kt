/*
 * Serves the signed-in user's own video feed. It keeps all VideoFeedAdapter behaviour and changes
 * only how each bean becomes a list item.
 */
package com.pelrotia.moremo.biz.videofeed.minevideo

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import com.pelrotia.moremo.biz.videofeed.feed.VideoFeedAdapter
import app.videofeed.mine.MineVideoFeedBinder as MineVideoFeedItem
import app.recycler.adapter.BaseItem as ItemModel

class FeedMineVideoAdapter(private val mContext: Context, val lifecycleOwner: LifecycleOwner?) :
    VideoFeedAdapter(mContext, lifecycleOwner) {
    /**
     * Each bean becomes a MineVideoFeedItem, and no context is passed to it, unlike the other-user
     * adapter.
     */
    override fun transSingleData(data: VideoFeedBean): ItemModel<*> {
        return MineVideoFeedItem(data)
    }

}
