/*
 * Declares Retrofit form-post endpoints for the same-city feature, each returning an RxJava
 * Flowable: one reports a location, one searches with caller-built fields, and one fetches public
 * message data without parameters.
 */
package i.z.a.c.o.samecity.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.chat.entity.SameCityPublicMsgBean;
import com.pelrotia.moremo.biz.nearby.bean.SameCityResultData;

import java.util.Map;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SameCityApi {

    /**
     * Sends the two coordinates as form fields lat and lng; the response carries no data payload.
     */
    @POST("/feed/fake")
    @FormUrlEncoded
    Flowable<ApiResponseNonDataWareEntity> uploadLocationByLocationSuccess(@Field("lat") double lat, @Field("lng") double lng);

    /**
     * The whole map is form-encoded, so the caller decides which search fields are sent.
     */
    @POST("/feed/samecity/search")
    @FormUrlEncoded
    Flowable<ApiResponseEntity<SameCityResultData>> getSameCityList(@FieldMap Map<String, Object> params);

    /**
     * 请求公聊消息内容
     */
    @POST("/tvShow/getShowMsgList")
    Flowable<ApiResponseEntity<SameCityPublicMsgBean>> loadPublicMsgData();

}
