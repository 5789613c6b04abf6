package app.signin;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.signin.bean.SignInData;
import com.pelrotia.moremo.biz.signin.bean.SignInResult;

import reactive.core.ApiObservable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 签到相关api
 */
public interface SignInApi {

    /**
     * 加载签到信息
     */
    @FormUrlEncoded
    @POST("/task/signin/query")
    ApiObservable<ApiResponseEntity<SignInData>> loadSignInData(@Field("source") String source);


    /**
     * 进行签到
     */
    @POST("/task/signin/done")
    ApiObservable<ApiResponseEntity<SignInResult>> signin();

}
