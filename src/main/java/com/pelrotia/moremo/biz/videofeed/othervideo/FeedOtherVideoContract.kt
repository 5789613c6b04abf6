/*
 * The view exposes uid so the presenter can choose between one user's videos and the home feed.
 * The presenter adds nothing of its own.
 */
package com.pelrotia.moremo.biz.videofeed.othervideo

import com.pelrotia.moremo.biz.videofeed.feed.BaseVideoFeedPresenter
import com.pelrotia.moremo.biz.videofeed.feed.VideoFeedContract

interface FeedOtherVideoContract : VideoFeedContract {
    abstract class Presenter : BaseVideoFeedPresenter() {
    }

    interface View : VideoFeedContract.View {
        val uid: String?
    }
}
