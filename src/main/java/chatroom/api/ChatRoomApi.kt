/*
 * Declares the Retrofit endpoints for voice chat rooms: room lifecycle, moderation, mic seats,
 * member and background lists, room text and a media key. Every call is a POST that returns an
 * ApiObservable. Calls that return data wrap it in ApiResponseEntity, and action-only calls return
 * ApiResponseNonDataWareEntity. Methods marked @FormUrlEncoded send each @Field as a form field,
 * and Retrofit leaves out any field whose value is null. The names on the wire come only from the
 * @Field strings, which often differ from the Kotlin parameter names.
 */
package chatroom.api

import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.talvetra.moremo.entity.PageEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomCommonEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomConfigEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomItemEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomListUserInfo
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomMicroEntity
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomUserInfo
import com.pelrotia.moremo.biz.chatroom.entity.ChatRoomUserProfile
import chatroom.bg.entity.ChatRoomBgEntity
import reactive.core.ApiObservable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChatRoomApi {

    @FormUrlEncoded
    @POST("/voiceRoom/createRoom")
    fun createChatRoom(
            @Field("roomTitle") roomTitle: String?
    ): ApiObservable<ApiResponseEntity<ChatRoomCommonEntity>>

    /**
     * This returns the same ChatRoomCommonEntity type as createChatRoom, so creating and joining a
     * room feed one room model.
     */
    @FormUrlEncoded
    @POST("/voiceRoom/joinRoom")
    fun joinChatRoom(
            @Field("roomId") roomId: String?,
            @Field("source") source: String?
    ): ApiObservable<ApiResponseEntity<ChatRoomCommonEntity>>

    /**
     * closeRoom below sends the same fields to the dismissRoom path, so only the path tells the
     * two calls apart.
     */
    @FormUrlEncoded
    @POST("/voiceRoom/leaveRoom")
    fun leaveRoom(
            @Field("roomId") roomId: String?,
            @Field("leaveReason") leaveReason: String?
    ): ApiObservable<ApiResponseNonDataWareEntity>

    @FormUrlEncoded
    @POST("/voiceRoom/dismissRoom")
    fun closeRoom(
            @Field("roomId") roomId: String?,
            @Field("leaveReason") leaveReason: String?
    ): ApiObservable<ApiResponseNonDataWareEntity>

    @FormUrlEncoded
    @POST("/voiceRoom/eliminateUserFromRoom")
    fun kickUser(
            @Field("roomId") roomId: String?,
            @Field("remoteUid") remoteUid: String?
    ): ApiObservable<ApiResponseNonDataWareEntity>

    /**
     * remoteUid defaults to null, so a call with only roomId sends no remoteUid field.
     */
    @FormUrlEncoded
    @POST("/voiceRoom/muteAudio")
    fun muteAudioUser(
            @Field("roomId") roomId: String?,
            @Field("remoteUid") remoteUid: String? = null
    ): ApiObservable<ApiResponseNonDataWareEntity>

    @FormUrlEncoded
    @POST("/voiceRoom/delMuteAudio")
    fun cancelMuteAudioUser(
            @Field("roomId") roomId: String?,
            @Field("remoteUid") remoteUid: String?
    ): ApiObservable<ApiResponseNonDataWareEntity>

    /**
     * actionType is nullable, and a null value drops that field from the form.
     */
    @FormUrlEncoded
    @POST("/voiceRoom/muteOrDelMuteText")
    fun changeTextMuteStatus(
            @Field("roomId") roomId: String?,
            @Field("actionType") actionType: Int?,
            @Field("remoteUid") remoteUid: String?
    ): ApiObservable<ApiResponseNonDataWareEntity>



    /**
     * microNum is sent as micSeatNum, and because both ints are non-null, both fields are always
     * sent.
     */
    @FormUrlEncoded
    @POST("/voiceRoom/muteOrDelMuteMicro")
    fun changeMicroMuteStatus(
            @Field("roomId") roomId: String?,
            @Field("micSeatNum") microNum: Int,
            @Field("actionType") actionType: Int
    ): ApiObservable<ApiResponseNonDataWareEntity>

    /**
     * 获取声音聊天室列表.
     */
    @FormUrlEncoded
    @POST("/voiceRoom/getVoiceRoomListInSquare")
    fun getRoomListPage(
            @Field("index") offset: Int, @Field("count") size: Int, @Field("source") source: String?
    ): ApiObservable<ApiResponseEntity<PageEntity<ChatRoomItemEntity>>>

    /**
     *  获取声音聊天室配置
     */
    @POST("/voiceRoom/config")
    fun getConfig(
    ): ApiObservable<ApiResponseEntity<ChatRoomConfigEntity>>

    /**
     * Paging works like the other list calls: offset is sent as index and size as count.
     */
    @FormUrlEncoded
    @POST("/voiceRoom/getApplyList")
    fun getOnmicApplyList(
            @Field("roomId") roomId: String?, @Field("index") offset: Int, @Field("count") size: Int
    ): ApiObservable<ApiResponseEntity<PageEntity<ChatRoomListUserInfo>>>

    /**
     * This call names a seat through micSeatNum, whereas approveOnMic and refuseOnMic below answer
     * an application with remoteUid alone.
     */
    @FormUrlEncoded
    @POST("/voiceRoom/inviteOnMicro")
    fun inviteOnMic(
            @Field("roomId") roomId: String?,
            @Field("remoteUid") remoteId: String?,
            @Field("micSeatNum") micNum: Int
    ): ApiObservable<ApiResponseNonDataWareEntity>

    @FormUrlEncoded
    @POST("/voiceRoom/agreeApplyOnMicro")
    fun approveOnMic(
            @Field("roomId") roomId: String?,
            @Field("remoteUid") remoteId: String?
    ): ApiObservable<ApiResponseNonDataWareEntity>

    @FormUrlEncoded
    @POST("/voiceRoom/rejectApplyOnMicro")
    fun refuseOnMic(
            @Field("roomId") roomId: String?,
            @Field("remoteUid") remoteId: String?
    ): ApiObservable<ApiResponseNonDataWareEntity>

    /**
     * The caller applies for a given seat; agreeInviteOnMicro and rejectInviteOnMicro at the end
     * answer an invitation with roomId only.
     */
    @FormUrlEncoded
    @POST("/voiceRoom/applyOnMicro")
    fun applyUpMicro(
            @Field("roomId") roomId: String?,
            @Field("micSeatNum") micSeatNum: Int
    ): ApiObservable<ApiResponseNonDataWareEntity>

    /**
     * downMicro names another user by remoteUid, while downSelfMicro below sends only roomId.
     */
    @FormUrlEncoded
    @POST("/voiceRoom/downUserFromMicro")
    fun downMicro(
            @Field("roomId") roomId: String?,
            @Field("remoteUid") remoteUid: String?
    ): ApiObservable<ApiResponseNonDataWareEntity>

    @FormUrlEncoded
    @POST("/voiceRoom/downMicro")
    fun downSelfMicro(
            @Field("roomId") roomId: String?
    ): ApiObservable<ApiResponseNonDataWareEntity>

    /**
     * Only this call is paged; updateRoomBg sends the chosen image as curBg.
     */
    @FormUrlEncoded
    @POST("/voiceRoom/getCurBgList")
    fun getBgList(
            @Field("roomId") roomId: String?, @Field("index") offset: Int, @Field("count") size: Int
    ):ApiObservable<ApiResponseEntity<PageEntity<ChatRoomBgEntity>>>


    @FormUrlEncoded
    @POST("/voiceRoom/getAllMemberList")
    fun getRoomMembers(
            @Field("roomId") roomId: String?, @Field("index") offset: Int, @Field("count") size: Int
    ):ApiObservable<ApiResponseEntity<PageEntity<ChatRoomListUserInfo>>>

    /**
     * This sends only roomId and returns no data.
     */
    @FormUrlEncoded
    @POST("/voiceRoom/checkSeat")
    fun checkInvalidRoomMates(@Field("roomId") roomId: String?):ApiObservable<ApiResponseNonDataWareEntity>

    @FormUrlEncoded
    @POST("/voiceRoom/editCurBg")
    fun updateRoomBg(
            @Field("roomId") roomId: String?, @Field("curBg") backImgUrl: String?
    ): ApiObservable<ApiResponseNonDataWareEntity>

    /**
     * The profile is keyed by user alone, with no roomId field.
     */
    @FormUrlEncoded
    @POST("/voiceRoom/userProfile/withTag")
    fun getUserProfile(@Field("remoteUid") userId: String?):ApiObservable<ApiResponseEntity<ChatRoomUserProfile>>

    /**
     * This call is not paged, unlike microDownList below, which takes index and count.
     */
    @FormUrlEncoded
    @POST("/voiceRoom/microOnList")
    fun microList(@Field("roomId") roomId: String?): ApiObservable<ApiResponseEntity<PageEntity<ChatRoomMicroEntity>>>

    @FormUrlEncoded
    @POST("/voiceRoom/microDownListByPage")
    fun microDownList(@Field("roomId") roomId: String?, @Field("index") index: Int, @Field("count") count: Int):ApiObservable<ApiResponseEntity<PageEntity<ChatRoomUserInfo>>>

    /**
     * The text comes back as a plain String; editRoomDeclaration sends it back as playMethod
     * through a non-null parameter.
     */
    @FormUrlEncoded
    @POST("/voiceRoom/getPlayMethod")
    fun getRoomDeclaration(@Field("roomId") roomId: String?): ApiObservable<ApiResponseEntity<String>>

    @FormUrlEncoded
    @POST("/voiceRoom/editPlayMethod")
    fun editRoomDeclaration(
            @Field("roomId") roomId: String?, @Field("playMethod") tricks: String
    ): ApiObservable<ApiResponseNonDataWareEntity>

    /**
     * This is the only call outside the voiceRoom path, and it returns a String for the given
     * roomId.
     */
    @FormUrlEncoded
    @POST("/chat/media/geneKey")
    fun updateDynamicKey(
            @Field("roomId") roomId: String?
    ): ApiObservable<ApiResponseEntity<String>>

    /**
     * This call takes no parameters, so it is not form-encoded.
     */
    @POST("/voiceRoom/getCommonVoiceRoomInfo")
    fun getCommonVoiceRoomInfo(
    ): ApiObservable<ApiResponseEntity<ChatRoomCommonEntity>>

    /**
     * 设置麦上热度开关
     */
    @FormUrlEncoded
    @POST("/voiceRoom/microOn/hot/switch")
    fun setChatRoomFireSwitch(
        @Field("roomId") roomId: String?,
        @Field("value") open: Boolean?
    ):ApiObservable<ApiResponseNonDataWareEntity>

    @FormUrlEncoded
    @POST("/voiceRoom/agreeInviteOnMicro")
    fun agreeInviteOnMicro(@Field("roomId") roomId: String?): ApiObservable<ApiResponseNonDataWareEntity>

    @FormUrlEncoded
    @POST("/voiceRoom/rejectInviteOnMicro")
    fun rejectInviteOnMicro(@Field("roomId") roomId: String?): ApiObservable<ApiResponseNonDataWareEntity>
}
