/*
 * Pairs the own-video presenter with its view. The presenter adds only a delete action on top of
 * BaseVideoFeedPresenter, and the view adds nothing to the shared feed view.
 */
package com.pelrotia.moremo.biz.videofeed.minevideo

import com.pelrotia.moremo.biz.videofeed.feed.BaseVideoFeedPresenter
import com.pelrotia.moremo.biz.videofeed.feed.VideoFeedContract

interface FeedMineVideoContract : VideoFeedContract {
    abstract class Presenter : BaseVideoFeedPresenter() {
        abstract fun deleteCurVideo()
    }

    interface View : VideoFeedContract.View {

    }
}
