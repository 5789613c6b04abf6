/*
 * Supplies the home screen's config data by looking up a logged-in HomeApi client on each call and
 * returning its chat-room config and home config requests as Flowables.
 */
package com.pelrotia.moremo.biz.home.main.repository

import app.api.HttpClientFactory
import app.home.api.HomeApi
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.home.main.HomeContract.Repository
import com.pelrotia.moremo.biz.home.main.entity.HomeConfigEntity
import io.reactivex.Flowable

class HomeRepository : Repository {
    override fun getCurChatRoomConfig(): Flowable<ApiResponseEntity<String>> {
        // The client is fetched per call, not kept in a field; the chat-room config comes back as
        // a raw String payload.
        return HttpClientFactory.getLoggedInHttpClient(HomeApi::class.java).getCurChatRoomConfig()
    }

    override fun getHomeConfig(): Flowable<ApiResponseEntity<HomeConfigEntity>> {
        return HttpClientFactory.getLoggedInHttpClient(HomeApi::class.java).getHomeConfig()
    }

    /**
     * Holds no subscriptions of its own: each request's Flowable belongs to its subscriber.
     */
    override fun onCleared() {
    }
}
