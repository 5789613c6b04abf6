/*
 * Declares the video feed's POST endpoints: a publish pre-check, a multipart upload of video,
 * cover and description, paged lists of other users' feeds and of one user's own feeds, chat video
 * info, a red envelope request, and deletion. Form-encoded calls send their arguments under the
 * names in Field, which can differ from the Kotlin parameter names, so callers must pass values in
 * the server's meaning.
 */
package app.videofeed.api

import com.talvetra.moremo.entity.ApiResponseEntity
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity
import com.talvetra.moremo.entity.PageEntity
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedBean
import com.pelrotia.moremo.biz.videofeed.bean.VideoFeedRecommendDialogEntity
import io.reactivex.Flowable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * Retrofit endpoints for the video feed; every call returns an Flowable wrapper around the response
 * entity.
 */
interface VideoFeedApi {
    /**
     * Takes no arguments and returns a string payload.
     */
    @POST("/video/prePublish")
    fun publishPreCheck(): Flowable<ApiResponseEntity<String>>

    /**
     * 上传用户视频动态
     */
    @Multipart
    @POST("/video/publish")
    fun uploadUserVideoMoment(
            @Part videoFile: MultipartBody.Part,
            @Part videoCoverFile: MultipartBody.Part,
            @Part("videoDesc") videoDesc: RequestBody
    ): Flowable<ApiResponseNonDataWareEntity>

    /**
     * Paging is sent as index and count, so offset 20 with size 10 posts index=20&count=10.
     */
    @FormUrlEncoded
    @POST("/video/getOtherFeeds")
    fun getRecommendVideoList(
            @Field("index") offset: Int,
            @Field("count") size: Int
    ): Flowable<ApiResponseEntity<PageEntity<VideoFeedBean>>>

    @FormUrlEncoded
    @POST("/video/getOwnFeeds")
    fun getPersonVideoList(
            @Field("remoteUid") uid: String,
            @Field("index") offset: Int,
            @Field("count") size: Int
    ): Flowable<ApiResponseEntity<PageEntity<VideoFeedBean>>>

    /**
     * The payload type is nullable, so callers must handle a response with no dialog data.
     */
    @FormUrlEncoded
    @POST("/video/getChatVideoInfo")
    fun getVideoFeedRecommend(
            @Field("remoteUid") remoteUid: String,
    ): Flowable<ApiResponseEntity<VideoFeedRecommendDialogEntity?>>

    /**
     * The parameter named type is sent as the field redEnvelopeNum.
     */
    @FormUrlEncoded
    @POST("/video/getRedEnvelope")
    fun getRedEnvelope(
            @Field("redEnvelopeNum") type: Int
    ): Flowable<ApiResponseEntity<String>>

    /**
     * 删除自己发布的视频
     */
    @FormUrlEncoded
    @POST("/video/del")
    fun deleteVideo(
            @Field("videoId") videoId: String
    ): Flowable<ApiResponseEntity<String>>

}
