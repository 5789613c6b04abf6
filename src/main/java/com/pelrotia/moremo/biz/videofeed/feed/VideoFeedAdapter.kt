/*
 * Drives a video feed pager that shares one VideoViewWithStatus across pages. Each selected page
 * hands the player to its BaseVideoFeedItem, and player state reports decide whether playback
 * starts again or stops. A set of watched video ids keeps finished videos from restarting: it is
 * filled on state 4 and cleared whenever a new data list arrives. Lifecycle events of the optional
 * owner pause, resume and release the player, and a callback reports selection, pause and resume
 * with the current bean.
 */
package com.pelrotia.moremo.biz.videofeed.feed

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.pager.PageSelectListenerBase
import app.videofeed.item.view.BaseVideoFeedItem
import com.galravan.mdlog.MDLog
import app.recycler.adapter.BaseItem
import app.player.BasePlayer
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import com.pelrotia.moremo.biz.videofeed.widget.VideoViewWithStatus

abstract class VideoFeedAdapter(private val mContext: Context, lifecycleOwner: LifecycleOwner?) :
        PageSelectListenerBase<VideoFeedBean>(),
        DefaultLifecycleObserver,
        BasePlayer.OnStateChangedListener {

    /**
     * A single player reused by every page; onPageSelected passes it to whichever item becomes
     * current.
     */
    private val videoView = VideoViewWithStatus(mContext)
    var curPosition = 0
        private set
    private var firstResume = true
    var videoStatusCallback: BaseVideoFeedFragment.VideoStatusCallback? = null

    override fun transData(data: VideoFeedBean): Collection<BaseItem<*>> {
        return listOf(transSingleData(data))
    }

    val curDataBen: VideoFeedBean?
        get() {
            // Returns null instead of throwing when curPosition is past the list, for example
            // position 5 after a reload leaves 3 beans.
            return if (curPosition < dataList.size) {
                dataList[curPosition]
            } else null
        }

    override fun onDestroy(owner: LifecycleOwner) {
        videoView.releaseVideo()
    }

    override fun onPageSelected(itemPosition: Int, itemView: View) {
        val item = getModel(itemPosition)
        if (item is BaseVideoFeedItem) {
            item.onPageSelected(itemView, videoView)
        }
        // Set after the item receives the player, so curDataBen on the next line already returns
        // the newly selected bean.
        curPosition = itemPosition
        val curBean = curDataBen
        videoStatusCallback?.onVideoSelected(curBean)
        if (curBean?.videoId !in watchedVideoIds) {
            startPlayback()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        videoView.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        // The first ON_RESUME after registration only clears the flag, and the player is resumed
        // only from the second one on.
        if (firstResume) {
            firstResume = false
        } else {
            videoView.resume()
        }
    }

    private val watchedVideoIds: MutableSet<String> = mutableSetOf()

    override fun onStateChanged(state: Int) {
        MDLog.e("VideoFeedAdapter", "state:$state")
        val curVideoId = curDataBen?.videoId
        when (state) {
            3 -> {
                if (curVideoId !in watchedVideoIds) {
                    startPlayback()
                }
            }
            4 -> {
                // Marks the current video as watched, so a later selection or state 3 report for
                // it skips startPlayback until updateDataList clears the set.
                curVideoId?.let { watchedVideoIds.add(it) }
                stopPlayback()
            }
            5 -> {
                stopPlayback()
            }
        }
    }

    override fun updateDataList(newDataList: MutableCollection<VideoFeedBean>, hasMore: Boolean) {
        videoView.pause()
        watchedVideoIds.clear()
        super.updateDataList(newDataList, hasMore)
    }

    fun stopPlayback() {

    }

    fun startPlayback() {

    }

    override fun notifyDataChanged(data: VideoFeedBean) {
        notifyModelChanged(transSingleData(data))
    }

    init {
        videoView.addOnStateChangedListener("VideoFeedAdapter", this)
        videoView.setScaleType(25)
        videoView.videoPlayStatusListener = object : VideoViewWithStatus.PlayStatusListener {
            override fun pause() {
                videoStatusCallback?.pause(curDataBen)
            }

            override fun resume() {
                videoStatusCallback?.resume(curDataBen)
            }
        }
        // With a null owner no lifecycle callbacks arrive, so onDestroy never releases the player.
        lifecycleOwner?.lifecycle?.addObserver(this)
    }
}
