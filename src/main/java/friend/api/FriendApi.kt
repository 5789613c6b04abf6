/*
 * Describes the moment HTTP endpoints as a Retrofit interface. Paged reads send an index and count
 * pair: the home feed, one user's moments, comments, nearby sites and notice history. Single-item
 * actions identify the moment by mid, and a comment also by cid. Every method but publishMoment
 * and checkRelease is form-encoded. Publishing goes as a multipart body of file parts plus named
 * text parts, and checkRelease sends no parameters. Retrofit omits a form field whose value is
 * null, which matters for the nullable replyUid and keyword.
 */
package friend.api

import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.friend.bean.CheckReleaseResponse
import com.pelrotia.moremo.biz.friend.bean.FriendCommentBean
import com.pelrotia.moremo.biz.friend.bean.FriendCommentListResponse
import com.pelrotia.moremo.biz.friend.bean.FriendLocationResponse
import com.pelrotia.moremo.biz.friend.bean.FriendMomentResponse
import com.pelrotia.moremo.biz.friend.bean.notice.FriendNoticeResponse
import friend.notice.FriendNotice
import io.reactivex.Flowable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import reactive.core.ApiObservable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * Retrofit endpoints for moments, comments and notices. All of them POST, and each wraps its
 * response in ApiResponseEntity inside Flowable (ApiObservable is one).
 */
interface FriendApi {
    /**
     * index is the offset into the feed and count is the page size; both are always sent.
     */
    @POST("/moment/home")
    @FormUrlEncoded
    fun loadFriendHomeData(
        @Field("index") offset: Int,
        @Field("count") size: Int
    ): ApiObservable<ApiResponseEntity<FriendMomentResponse>>


    /**
     * Same paging and response type as the home feed, narrowed to the moments of uid.
     */
    @POST("/moment/personal")
    @FormUrlEncoded
    fun loadUserMoment(
        @Field("uid") uid: String,
        @Field("index") offset: Int,
        @Field("count") size: Int
    ): ApiObservable<ApiResponseEntity<FriendMomentResponse>>


    @POST("/moment/publish")
    @Multipart
    fun publishMoment(
        @Part files: List<MultipartBody.Part>,
        @PartMap params: Map<String, @JvmSuppressWildcards RequestBody>
    ): ApiObservable<ApiResponseEntity<FriendMomentResponse.ItemData>>


    @POST("/moment/like/publish")
    @FormUrlEncoded
    fun likeMoment(
        @Field("mid") mid: String,
        @Field("type") type: Int
    ): Flowable<ApiResponseEntity<String>>

    /**
     * If replyUid is null, the field is left out of the form entirely rather than sent empty.
     */
    @POST("/moment/comment/publish")
    @FormUrlEncoded
    fun replyMoment(
        @Field("mid") mid: String,
        @Field("replyUid") replyUid: String?,
        @Field("content") content: String,
        @Field("type") type: Int
    ): Flowable<ApiResponseEntity<FriendCommentBean>>


    @POST("/moment/comment/list")
    @FormUrlEncoded
    fun commentList(
        @Field("mid") mid: String,
        @Field("index") offset: Int,
        @Field("count") size: Int
    ): ApiObservable<ApiResponseEntity<FriendCommentListResponse>>

    @POST("/moment/canPublish")
    fun checkRelease(): Flowable<ApiResponseEntity<CheckReleaseResponse>>

    /**
     * A null keyword drops the field from the request, so only index and count are sent.
     */
    @POST("/common/nearby/site")
    @FormUrlEncoded
    fun locationRequest(
        @Field("index") index: Int,
        @Field("count") count: Int,
        @Field("keyword") keyword: String?
    ): Flowable<ApiResponseEntity<FriendLocationResponse>>


    /**
     * Both the moment id and the comment id are required to address a single comment.
     */
    @POST("/moment/comment/delete")
    @FormUrlEncoded
    fun deleteComment(
        @Field("mid") mid: String,
        @Field("cid") cid: String
    ): ApiObservable<ApiResponseEntity<String>>

    @POST("/moment/delete")
    @FormUrlEncoded
    fun deleteMoment(
        @Field("mid") mid: String
    ): Flowable<ApiResponseEntity<String>>


    @POST("/moment/detail")
    @FormUrlEncoded
    fun detailMoment(
        @Field("mid") mid: String
    ): ApiObservable<ApiResponseEntity<FriendMomentResponse.ItemData>>


    /**
     * Reports the moment whose mid is given.
     */
    @POST("/moment/report")
    @FormUrlEncoded
    fun commentReport(
        @Field("mid") mid: String
    ): Flowable<ApiResponseEntity<FriendNotice>>


    /**
     * Adds type and time filters to the usual index and count paging. It returns FriendNotice,
     * whereas unreadList returns FriendNoticeResponse.
     */
    @POST("/moment/unread/history")
    @FormUrlEncoded
    fun historyNoticeList(
        @Field("type") type: Int,
        @Field("time") time: Int,
        @Field("index") index: Int,
        @Field("count") count: Int
    ): Flowable<ApiResponseEntity<FriendNotice>>


    /**
     * Takes only type, with no paging fields, and returns a different response type from
     * historyNoticeList.
     */
    @POST("/moment/unread/list")
    @FormUrlEncoded
    fun unreadList(
        @Field("type") type: Int
    ): Flowable<ApiResponseEntity<FriendNoticeResponse>>
}
