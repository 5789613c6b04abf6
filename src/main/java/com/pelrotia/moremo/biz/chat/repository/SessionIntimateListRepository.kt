/*
 * Forwards each call of the repository contract to the chat API client that
 * HttpClientFactory.getLoggedInHttpClient returns, and hands back that client's observable
 * unchanged; the class keeps no state and asks the factory for the client on every call.
 */
package com.pelrotia.moremo.biz.chat.repository

import chat.api.ChatApi as IMChatApi
import chat.intimate.IntimateListResp
import app.api.HttpClientFactory
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.pelrotia.moremo.biz.chat.contract.`SessionIntimateListContract$Repository`
import com.pelrotia.moremo.biz.chat.entity.IntimatesCountEntity
import reactive.core.ApiObservable

class SessionIntimateListRepository : `SessionIntimateListContract$Repository` {
    override fun getIntimateCountInfo(): ApiObservable<ApiResponseEntity<IntimatesCountEntity>> {
        return HttpClientFactory.getLoggedInHttpClient(IMChatApi::class.java).intimateCountInfo
    }

    override fun intimateList(
        index: Int,
        count: Int
    ): ApiObservable<ApiResponseEntity<IntimateListResp>>? {
        // The index and count paging values go to the API call exactly as given.
        return HttpClientFactory.getLoggedInHttpClient(IMChatApi::class.java).intimateList(index, count)
    }

    override fun sayhiToRemote(remoteUid: String): ApiObservable<ApiResponseNonDataWareEntity> {
        return HttpClientFactory.getLoggedInHttpClient(IMChatApi::class.java).sayhiToRemote(remoteUid)
    }

    /**
     * There is nothing to release here, since the class holds no fields.
     */
    override fun onCleared() {
    }
}
