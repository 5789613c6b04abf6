/*
 * Declares Retrofit endpoints for family groups, all sent as POST requests. Most are form-encoded
 * and keyed by the group id field "gid", checkCanCreate sends no fields, and create and update
 * send multipart bodies. Each method returns a Flowable of the wrapped response, so the request
 * runs when the Flowable is subscribed.
 */
package app.family.api

import android.util.ArrayMap
import com.talvetra.moremo.entity.ApiResponseEntity
import com.pelrotia.moremo.biz.family.checkCreate.bean.FamilyCreateCheckResponse
import com.pelrotia.moremo.biz.family.info.FamilyInfoResponse
import io.reactivex.Flowable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap

/**
 * Family group endpoints; each call returns the wrapped ApiResponseEntity through Flowable.
 */
interface FamilyApi {
    @FormUrlEncoded
    @POST("/group/profile/full")
    fun getFamilyInfo(@Field("gid") gid: String): Flowable<ApiResponseEntity<FamilyInfoResponse>>

    @FormUrlEncoded
    @POST("/group/member/quit")
    fun quitFamily(@Field("gid") gid: String): Flowable<ApiResponseEntity<String>>

    @FormUrlEncoded
    @POST("/group/sign")
    fun signFamily(@Field("gid") gid: String): Flowable<ApiResponseEntity<String>>

    @FormUrlEncoded
    @POST("/group/member/invite")
    fun invite(@Field("gid") gid: String, @Field("remoteUids") remoteUids: String): Flowable<ApiResponseEntity<String>>

    @FormUrlEncoded
    @POST("/group/dismiss")
    fun disbandFamily(@Field("gid") gid: String): Flowable<ApiResponseEntity<String>>

    @POST("/group/create/auth")
    fun checkCanCreate(): Flowable<ApiResponseEntity<FamilyCreateCheckResponse>>

    @POST("/group/switch/set")
    @FormUrlEncoded
    fun togglePushSwitch(
            @Field("gid") gid: String,
            @Field("switchId") switchId: Int,
            @Field("switchType") switchType: Int
    ): Flowable<ApiResponseEntity<String>>

    @FormUrlEncoded
    @POST("/group/join")
    fun joinFamily(@Field("gid") gid: String): Flowable<ApiResponseEntity<String>>

    @Multipart
    @POST("/group/create")
    fun createFamily(@Part avatars: List<MultipartBody.Part>, @PartMap params: ArrayMap<String, RequestBody>)
            : Flowable<ApiResponseEntity<String>>

    @Multipart
    @POST("/group/update")
    fun updateFamily(@Part avatars: List<MultipartBody.Part>?, @PartMap params: ArrayMap<String, RequestBody>)
            : Flowable<ApiResponseEntity<String>>

}
