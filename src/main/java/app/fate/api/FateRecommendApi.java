/*
 * Retrofit service that posts a form-encoded filterSex field to the daily feed endpoint and
 * returns a list of recommendation entities inside an API response wrapper.
 */
package app.fate.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.home.fate.entity.FateRecommendEntity;

import java.util.List;

import reactive.core.ApiObservable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FateRecommendApi {
    @POST("/feed/daily")
    @FormUrlEncoded
    ApiObservable<ApiResponseEntity<List<FateRecommendEntity>>> getRecommendList(@Field("filterSex") String filterSex);
}
