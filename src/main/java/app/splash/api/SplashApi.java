/*
 * Retrofit declaration of one POST endpoint that fetches startup resource info as MoOpenEntity.
 */
package app.splash.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.home.splash.bean.MoOpenEntity;

import reactive.core.ApiObservable;

import retrofit2.http.POST;

public interface SplashApi {

    /**
     * 请求初始化资源信息接接口
     */
    @POST("/moopen")
    ApiObservable<ApiResponseEntity<MoOpenEntity>> getInitInfo();
}
