package com.app.main.biz.ads.api;

import com.app.main.biz.ads.entity.AdBannerData;
import com.talvetra.moremo.entity.ApiResponseEntity;

import io.reactivex.Flowable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Ad banners by category (chat, room, home).
 */
public interface AdBannerApi {

    @FormUrlEncoded
    @POST("/activity/banner")
    Flowable<ApiResponseEntity<AdBannerData>> getAdBannersByCategory(@Field("category") String category);
}
