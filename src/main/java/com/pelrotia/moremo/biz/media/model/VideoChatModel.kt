/*
 * Wraps the media chat endpoints for the video chat page: invite answers, closing a chat and
 * reporting. Each method builds a logged-in MediaChatApi client and returns its Flowable
 * unchanged, leaving subscription and result handling to the caller. All five calls share one
 * response type with no data payload.
 */
package com.pelrotia.moremo.biz.media.model

import app.base.mvp.PageContract
import chat.media.api.MediaChatApi
import app.api.HttpClientFactory
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import io.reactivex.Flowable

class VideoChatModel : PageContract {
    /**
     * Both ids may be null; they are forwarded as given.
     */
    fun angreeInvite(remoteUid: String?, roomId: String?): Flowable<ApiResponseEntity<ApiResponseNonDataWareEntity>> {
        return HttpClientFactory.getLoggedInHttpClient(MediaChatApi::class.java).angreeInvite(remoteUid, roomId)
    }

    fun cancelInvite(remoteUid: String?, roomId: String?): Flowable<ApiResponseEntity<ApiResponseNonDataWareEntity>> {
        return HttpClientFactory.getLoggedInHttpClient(MediaChatApi::class.java).cancelInvite(remoteUid, roomId)
    }

    fun closeChat(remoteUid: String?, roomId: String?): Flowable<ApiResponseEntity<ApiResponseNonDataWareEntity>> {
        return HttpClientFactory.getLoggedInHttpClient(MediaChatApi::class.java).closeChat(remoteUid, roomId)
    }

    /**
     * Like the other calls, but it also forwards the report reason with the user and room ids.
     */
    fun mediaReport(remoteUid: String?, roomId: String?, reason: String?)
            : Flowable<ApiResponseEntity<ApiResponseNonDataWareEntity>> {
       return HttpClientFactory.getLoggedInHttpClient(MediaChatApi::class.java).mediaReport(remoteUid, roomId, reason)
    }

    fun rejectInvite(remoteUid: String?, roomId: String?): Flowable<ApiResponseEntity<ApiResponseNonDataWareEntity>> {
        return HttpClientFactory.getLoggedInHttpClient(MediaChatApi::class.java).rejectInvite(remoteUid, roomId)
    }
}
