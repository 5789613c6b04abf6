package app.auth.api;

import com.talvetra.moremo.entity.ApiResponseEntity;

import reactive.core.ApiObservable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit endpoints for real-person verification; each call returns the response wrapped in ApiObservable,
 * whose execution is left to the caller.
 */
public interface AuthApi {

    /**
     * 上传认证照片
     */
    @Multipart
    @POST("/realman/upload/photo")
    ApiObservable<ApiResponseEntity> uploadPhoto(
            @Part MultipartBody.Part file);

    /**
     * 上传认证personId
     */
    @FormUrlEncoded
    @POST("/realman/upload/auth")
    ApiObservable<ApiResponseEntity> uploadAuthPersonId(@Field("personId") String personId);

    /**
     * 上传认证结果
     */
    @FormUrlEncoded
    @POST("/realman/compare/result")
    ApiObservable<ApiResponseEntity> uploadAuthStatus(@Field("authStatus") int authStatus, @Field("guid") String guid, @Field("personId") String personId);

}
