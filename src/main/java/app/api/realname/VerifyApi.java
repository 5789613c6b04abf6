/*
 * Retrofit declarations for a two-step real-name check. startVerify form-posts a real name and ID
 * number, and endVerify form-posts a bizId and yields an EndVerifyResponse. Each call returns a
 * Flowable of the wrapped response.
 */
package app.api.realname;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.user.realName.bean.EndVerifyResponse;
import com.pelrotia.moremo.biz.user.realName.bean.StartVerifyResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VerifyApi {

    /**
     * 实名认证前置请求
     */
    @POST("/certification/start/verify")
    @FormUrlEncoded
    Flowable<ApiResponseEntity<StartVerifyResponse>> startVerify(
            @Field("realName") String realName,
            @Field("idNumber") String idCardNumber
    );

    /**
     * 实名认证结果
     */
    @POST("/certification/end/verify")
    @FormUrlEncoded
    Flowable<ApiResponseEntity<EndVerifyResponse>> endVerify(
            @Field("bizId") String bizId
    );
}
