/*
 * Fetches one page of friend locations matching a keyword, as a Flowable for the view model to
 * subscribe to.
 */
package com.pelrotia.moremo.biz.friend.mvvm.model

import app.api.HttpClientFactory
import friend.api.FriendApi
import app.base.mvp.PageContract as LifecycleCleaner
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.friend.bean.FriendLocationResponse
import io.reactivex.Flowable

class LocationSelectModel : LifecycleCleaner {
    fun locationRequest(
        index: Int,
        count: Int,
        keyword: String?
    ): Flowable<ApiResponseEntity<FriendLocationResponse>> {
        // Asks for a logged-in client on every call and passes index, count and keyword through
        // unchanged.
        return HttpClientFactory.getLoggedInHttpClient(FriendApi::class.java).locationRequest(index, count, keyword)
    }
}
