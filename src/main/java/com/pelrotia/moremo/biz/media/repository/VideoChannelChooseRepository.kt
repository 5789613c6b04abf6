package com.pelrotia.moremo.biz.media.repository

import chat.media.api.MediaChatApi
import app.api.HttpClientFactory
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.media.contract.VideoChatContract
import com.pelrotia.moremo.biz.media.enitity.VideoChannelConfigEntity
import io.reactivex.Flowable

/**
 * Passes remoteId straight through, including null; validation happens in the presenter.
 */
class VideoChannelChooseRepository : VideoChatContract.IVideoChannelChooseRepository {
    override fun getChannelConfig(remoteId: String?): Flowable<ApiResponseEntity<VideoChannelConfigEntity>> {
        return HttpClientFactory.getLoggedInHttpClient(MediaChatApi::class.java).getVideoChannelConfig(remoteId)
    }
}
