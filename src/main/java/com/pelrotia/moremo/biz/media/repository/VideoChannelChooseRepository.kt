/*
 * Supplies the channel configuration request used by VideoChannelChoosePresenter, wrapping the
 * MediaChatApi Flowable in an ApiObservable.
 */
package com.pelrotia.moremo.biz.media.repository

import chat.media.api.MediaChatApi
import app.api.HttpClientFactory
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.media.contract.VideoChatContract
import com.pelrotia.moremo.biz.media.enitity.VideoChannelConfigEntity
import reactive.core.ApiObservable

/**
 * Passes remoteId straight through; validation happens in the presenter.
 */
class VideoChannelChooseRepository : VideoChatContract.IVideoChannelChooseRepository {
    override fun getChannelConfig(remoteId: String): ApiObservable<ApiResponseEntity<VideoChannelConfigEntity>> {
        return ApiObservable(HttpClientFactory.getLoggedInHttpClient(MediaChatApi::class.java).getVideoChannelConfig(remoteId))
    }

    /**
     * Empty because this repository keeps no subscriptions or cached data to release.
     */
    override fun onCleared() {
    }
}
