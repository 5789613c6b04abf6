package app.api.realname;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.user.realName.bean.EndVerifyResponse;
import com.pelrotia.moremo.biz.user.realName.bean.StartVerifyResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * POST endpoints with form-encoded fields. startVerify is sent first; endVerify then checks the
 * result by bizId.
 */
public interface VerifyApi {

    /**
     * 实名认证前置请求
     */
<<<<<<< HEAD
    @o_2("/certification/start/verify")
    @e_2
    Flowable<ApiResponseEntity<StartVerifyResponse>> startVerify(
            @c_2("realName") String realName,
            @c_2("idNumber") String idCardNumber
=======
    @POST("/certification/start/verify")
    @FormUrlEncoded
    Observable<ApiResponseEntity<StartVerifyResponse>> startVerify(
            @Field("realName") String realName,
            @Field("idNumber") String idCardNumber
>>>>>>> libs
    );

    /**
     * 实名认证结果
     */
<<<<<<< HEAD
    @o_2("/certification/end/verify")
    @e_2
    Flowable<ApiResponseEntity<EndVerifyResponse>> endVerify(
            @c_2("bizId") String bizId
=======
    @POST("/certification/end/verify")
    @FormUrlEncoded
    Observable<ApiResponseEntity<EndVerifyResponse>> endVerify(
            @Field("bizId") String bizId
>>>>>>> libs
    );
}
