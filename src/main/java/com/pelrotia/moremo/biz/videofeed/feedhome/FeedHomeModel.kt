/*
 * Supplies two server requests for the feed home, the publish pre-check and the red envelope
 * request for a task type, each through a VideoFeedApi obtained from the logged-in HTTP client at
 * call time.
 */
package com.pelrotia.moremo.biz.videofeed.feedhome

import com.talvetra.moremo.entity.ApiResponseEntity
import app.api.HttpClientFactory
import app.videofeed.api.VideoFeedApi
import app.base.mvp.PageContract
import io.reactivex.Flowable

class FeedHomeModel : PageContract {
    fun publishPreCheck(): Flowable<ApiResponseEntity<String>> {
        return HttpClientFactory.getLoggedInHttpClient(VideoFeedApi::class.java).publishPreCheck()
    }

    fun getRedEnvelope(type: Int): Flowable<ApiResponseEntity<String>> {
        return HttpClientFactory.getLoggedInHttpClient(VideoFeedApi::class.java).getRedEnvelope(type)
    }


    override fun onCleared() {
        super.onCleared()
    }

}
