/*
 * Loads the paged moment feed and one user's moments. Each method passes the caller's offset and
 * size straight to a logged-in FriendApi client, and onCleared holds nothing to release.
 */
package com.pelrotia.moremo.biz.friend.repository

import reactive.core.ApiObservable
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse
import com.pelrotia.moremo.biz.friend.contract.FriendContract
import friend.api.FriendApi
import app.api.HttpClientFactory

class FriendRepository : FriendContract.Repository {
    override fun onCleared() {
    }

    override fun loadFriendHomeData(offset: Int, size: Int): ApiObservable<ApiResponseEntity<FriendMomentResponse>> {
        return HttpClientFactory.getLoggedInHttpClient(FriendApi::class.java).loadFriendHomeData(offset, size)
    }

    /**
     * uid selects whose moments are paged, using the same offset and size paging as the home feed.
     */
    override fun loadUserMomentData(uid: String, offset: Int, size: Int): ApiObservable<ApiResponseEntity<FriendMomentResponse>> {
        return HttpClientFactory.getLoggedInHttpClient(FriendApi::class.java).loadUserMoment(uid, offset, size)
    }

}
