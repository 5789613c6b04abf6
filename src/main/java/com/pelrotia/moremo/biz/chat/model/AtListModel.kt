package com.pelrotia.moremo.biz.chat.model

import app.api.HttpClientFactory
import app.base.mvp.PageContract
import chat.api.ChatApi
import com.pelrotia.moremo.biz.chat.entity.AtHistoryEntity
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.PageEntity
import io.reactivex.Flowable

/**
 * Loads the group's mention history (messages that @ the current user) a page at a time through
 * the logged-in ChatApi client; holds no state.
 */
class AtListModel : PageContract {
    fun atListRequest(index: Int, count: Int, groupId: String): Flowable<ApiResponseEntity<PageEntity<AtHistoryEntity>>> {
        return HttpClientFactory.getLoggedInHttpClient(ChatApi::class.java).loadMentionHistory(index, count, groupId)
    }
}
