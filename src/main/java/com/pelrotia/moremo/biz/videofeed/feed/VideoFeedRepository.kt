/*
 * Implements the feed repository by forwarding each request to a VideoFeedApi built from the
 * logged-in HTTP client; offset, size, uid and videoId pass through unchanged, and each API
 * Flowable is returned as is for the caller to subscribe to.
 */
package com.pelrotia.moremo.biz.videofeed.feed

import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.PageEntity
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import app.api.HttpClientFactory
import app.videofeed.api.VideoFeedApi
import io.reactivex.Flowable

class VideoFeedRepository : VideoFeedContract.Repository {

    /**
     * Created once per repository and shared by both list requests.
     */
    private val client: VideoFeedApi = HttpClientFactory.getLoggedInHttpClient(VideoFeedApi::class.java)

    override fun loadFeedHomeData(offset: Int, size: Int): Flowable<ApiResponseEntity<PageEntity<VideoFeedBean>>> {
        return client.getRecommendVideoList(offset, size)
    }

    override fun loadFeedPersonData(uid: String, offset: Int, size: Int): Flowable<ApiResponseEntity<PageEntity<VideoFeedBean>>> {
        return client.getPersonVideoList(uid, offset, size)
    }

    override fun deleteVideo(videoId: String): Flowable<ApiResponseEntity<String>> {
        return HttpClientFactory.getLoggedInHttpClient(VideoFeedApi::class.java).deleteVideo(videoId)
    }

    override fun onCleared() {
        super.onCleared()
    }
}
