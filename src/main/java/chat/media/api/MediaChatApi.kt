/*
 * Declares the server calls of the one-to-one media chat: invite, pre-invite channel config,
 * cancel, agree, reject, close, settlement info, key renewal, report and dialog close. Most calls
 * name the other user by remoteUid and the room by roomId. The response types of inviteChat,
 * getVideoChannelConfig and getVideoOrderInfo match the ones InviteChatCallback,
 * ChannelConfigCallback and VideoOrderInfoCallback observe.
 */
package chat.media.api

import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.pelrotia.moremo.biz.media.enitity.InviteChatResponse
import com.pelrotia.moremo.biz.media.enitity.VideoChannelConfigEntity
import com.pelrotia.moremo.biz.media.enitity.VideoChatOrderInfoEntity

import io.reactivex.Flowable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Retrofit service for the one-to-one media chat flow; every call is a form-encoded POST, and each
 * method returns an Flowable that wraps the parsed response body.
 */
interface MediaChatApi {

    @POST("/chat/media/invite")
    @FormUrlEncoded
    fun inviteChat(@Field("remoteUid")remoteUid: String?, @Field("type")type: Int, @Field("sign")sign: String?, @Field("source")source: String?): Flowable<ApiResponseEntity<InviteChatResponse>>

    /**
     * The Kotlin parameter is remoteId, but it is sent under the field name remoteUid.
     */
    @POST("/chat/media/before")
    @FormUrlEncoded
    fun getVideoChannelConfig(@Field("remoteUid")remoteId: String?): Flowable<ApiResponseEntity<VideoChannelConfigEntity>>

    /**
     * This call and the next three send the same remoteUid and roomId pair and share one response
     * type.
     */
    @POST("/chat/media/cancelInvite")
    @FormUrlEncoded
    fun cancelInvite(@Field("remoteUid")remoteUid: String?, @Field("roomId")roomId: String?): Flowable<ApiResponseEntity<ApiResponseNonDataWareEntity>>

    @POST("/chat/media/agree")
    @FormUrlEncoded
    fun angreeInvite(@Field("remoteUid")remoteUid: String?, @Field("roomId")roomId: String?): Flowable<ApiResponseEntity<ApiResponseNonDataWareEntity>>

    @POST("/chat/media/reject")
    @FormUrlEncoded
    fun rejectInvite(@Field("remoteUid")remoteUid: String?, @Field("roomId")roomId: String?): Flowable<ApiResponseEntity<ApiResponseNonDataWareEntity>>

    @POST("/chat/media/close")
    @FormUrlEncoded
    fun closeChat(@Field("remoteUid")remoteUid: String?, @Field("roomId")roomId: String?): Flowable<ApiResponseEntity<ApiResponseNonDataWareEntity>>

    @POST("/chat/media/settleInfo")
    @FormUrlEncoded
    fun getVideoOrderInfo(@Field("roomId")roomId: String?): Flowable<ApiResponseEntity<VideoChatOrderInfoEntity>>

    /**
     * The response payload is a plain String.
     */
    @POST("/chat/media/geneKey")
    @FormUrlEncoded
    fun updateDynamicKey(@Field("roomId")roomId: String?): Flowable<ApiResponseEntity<String>>

    @POST("/chat/media/report")
    @FormUrlEncoded
    fun mediaReport(@Field("remoteUid") remoteUid: String?, @Field("roomId") roomId: String?, @Field("reason") reason: String?): Flowable<ApiResponseEntity<ApiResponseNonDataWareEntity>>

    /**
     * Unlike the other calls, the response is ApiResponseNonDataWareEntity itself, not wrapped in
     * ApiResponseEntity.
     */
    @POST("/chat/media/dialog/close")
    @FormUrlEncoded
    fun closeVideoDialog(@Field("type") type: Int): Flowable<ApiResponseNonDataWareEntity>


}
