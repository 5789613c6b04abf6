/*
 * Fetches one moment, pages through its comments and deletes a comment. Each method gets a
 * logged-in FriendApi client on every call and returns that call's ApiObservable unchanged.
 * Nothing is cached, so onCleared has nothing to release.
 */
package com.pelrotia.moremo.biz.friend.repository

import reactive.core.ApiObservable
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.friend.bean.FriendCommentListResponse
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse
import com.pelrotia.moremo.biz.friend.contract.FriendDetailContract
import friend.api.FriendApi
import app.api.HttpClientFactory

class FriendDetailRepository : FriendDetailContract.Repository {
    override fun onCleared() {
    }

    override fun loadData(mid: String): ApiObservable<ApiResponseEntity<FriendMomentResponse.ItemData>> {
        return HttpClientFactory.getLoggedInHttpClient(FriendApi::class.java).detailMoment(mid)
    }

    /**
     * Comments are paged by the caller's offset and size, which are passed through as given.
     */
    override fun loadCommentList(mid: String, offset: Int, size: Int): ApiObservable<ApiResponseEntity<FriendCommentListResponse>> {
        return HttpClientFactory.getLoggedInHttpClient(FriendApi::class.java).commentList(mid, offset, size)
    }

    /**
     * Both the moment id and the comment id are sent, so a comment is always deleted within its
     * moment.
     */
    override fun deleteComment(mid: String, cid: String): ApiObservable<ApiResponseEntity<String>> {
        return HttpClientFactory.getLoggedInHttpClient(FriendApi::class.java).deleteComment(mid, cid)
    }
}
