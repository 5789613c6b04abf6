/*
 * Thin data layer for chat rooms that maps each operation onto one ChatRoomApi call and returns
 * that call's observable. Every method asks HttpClientFactory for a logged-in ChatRoomApi client
 * on each call, and no client is kept in a field. None of the methods subscribe. Presenters pass
 * the result to subscribe with an ApiObserver, which receives the response. Paged lists take an
 * offset and a size and come back wrapped in PageEntity. Write operations return
 * ApiResponseNonDataWareEntity, which is used where the response has no data.
 */
package com.pelrotia.moremo.biz.chatroom.model

import chatroom.api.ChatRoomApi
import chatroom.bg.entity.ChatRoomBgEntity
import app.api.HttpClientFactory
import app.base.mvp.PageContract
import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.talvetra.moremo.entity.PageEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomConfigEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomItemEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomListUserInfo
import reactive.core.ApiObservable

class ChatRoomModel : PageContract {

    /**
     * Room-list presenters fetch this configuration and cache it, so its fields can drive the
     * empty hint and toolbar views.
     */
    fun getConfig(): ApiObservable<ApiResponseEntity<ChatRoomConfigEntity>> {
        return HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java).getConfig()
    }

    /**
     * Paged through offset and size like the other list calls; roomId is forwarded even when null.
     */
    fun getOnmicApplyList(
        roomId: String?,
        offset: Int,
        size: Int
    ): ApiObservable<ApiResponseEntity<PageEntity<ChatRoomListUserInfo>>> {
        return HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            .getOnmicApplyList(roomId, offset, size)
    }

    fun getRoomDeclaration(roomId: String?): ApiObservable<ApiResponseEntity<String>> {
        return HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            .getRoomDeclaration(roomId)
    }

    fun checkInvalidRoomMates(roomId: String?): ApiObservable<ApiResponseNonDataWareEntity> {
        return HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            .checkInvalidRoomMates(roomId)
    }

    /**
     * Backed by getRoomListPage. The source string is passed through unchanged and lets the server
     * tell where the request came from.
     */
    fun getRoomList(
        offset: Int,
        size: Int,
        source: String?
    ): ApiObservable<ApiResponseEntity<PageEntity<ChatRoomItemEntity>>> {
        return HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            .getRoomListPage(offset, size, source)
    }

    /**
     * content is non-null here. The declaration presenter runs its input through
     * ResourceUtils.checkValue before calling this.
     */
    fun editRoomDeclaration(
        roomId: String?,
        content: String
    ): ApiObservable<ApiResponseNonDataWareEntity> {
        return HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            .editRoomDeclaration(roomId, content)
    }

    fun getRoomMembers(
        roomId: String?,
        offset: Int,
        size: Int
    ): ApiObservable<ApiResponseEntity<PageEntity<ChatRoomListUserInfo>>> {
        return HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            .getRoomMembers(roomId, offset, size)
    }

    /**
     * The parameters are taken in the order (remoteUid, roomId) but are sent to the API as
     * (roomId, remoteUid). Callers must follow this method's order, not the API's.
     */
    fun kickUser(
        remoteUid: String?,
        roomId: String?
    ): ApiObservable<ApiResponseNonDataWareEntity> {
        return HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            .kickUser(roomId,remoteUid)
    }

    /**
     * micNum names the mic seat that the remote user is invited to.
     */
    fun inviteOnMic(
        roomId: String?,
        remoteId: String?,
        micNum: Int
    ): ApiObservable<ApiResponseNonDataWareEntity> {
        return HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            .inviteOnMic(roomId,remoteId,micNum)
    }

    /**
     * isOpen is nullable and forwarded as is, so a null reaches the API untouched.
     */
    fun setChatRoomFireSwitch(
        roomId: String?,
        isOpen: Boolean?,
    ): ApiObservable<ApiResponseNonDataWareEntity> {
        return HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            .setChatRoomFireSwitch(roomId,isOpen)
    }

    fun refuseOnMic(
        roomId: String?,
        remoteId: String?
    ): ApiObservable<ApiResponseNonDataWareEntity> {
        return HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            .refuseOnMic(roomId,remoteId)
    }

    fun approveOnMic(
        roomId: String?,
        remoteId: String?
    ): ApiObservable<ApiResponseNonDataWareEntity> {
        return HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            .approveOnMic(roomId,remoteId)
    }

    fun getRoomBGList(roomId:String?,offset:Int,size:Int): ApiObservable<ApiResponseEntity<PageEntity<ChatRoomBgEntity>>> {
        return  HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            .getBgList(roomId,offset,size)
    }

    fun updateBg(roomId:String?,imgUrl:String?) :ApiObservable<ApiResponseNonDataWareEntity> {
        return HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            .updateRoomBg(roomId,imgUrl)
    }

    /**
     * The arguments are reordered for the API as (roomId, status, userId). status is a nullable
     * Int whose values are defined by the server.
     */
    fun toggleTextMuteStatus(userId:String?,roomId: String?,status:Int?) :ApiObservable<ApiResponseNonDataWareEntity> {
        return HttpClientFactory.getLoggedInHttpClient(ChatRoomApi::class.java)
            .changeTextMuteStatus(roomId,status,userId)
    }
}
