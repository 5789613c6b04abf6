/*
 * Fetches a video chat's order details by room id through a logged-in MediaChatApi client,
 * returning the Flowable for the caller to subscribe to and handle.
 */
package com.pelrotia.moremo.biz.media.model

import app.base.mvp.PageContract
import chat.media.api.MediaChatApi
import app.api.HttpClientFactory
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.media.enitity.VideoChatOrderInfoEntity
import io.reactivex.Flowable

class VideoChatOrderInfoModel : PageContract {
    fun getVideoChatOrderByRoomId(roomId: String): Flowable<ApiResponseEntity<VideoChatOrderInfoEntity>> {
        return HttpClientFactory.getLoggedInHttpClient(MediaChatApi::class.java).getVideoOrderInfo(roomId)
    }
}
