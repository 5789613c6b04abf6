package app.gift.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.gift.bean.CategorysGiftsResult;
import com.pelrotia.moremo.biz.gift.bean.CommonGetGiftResult;
import com.pelrotia.moremo.biz.gift.bean.CommonSendGiftResult;

import java.util.Map;

import gift.model.GiftInfo;
import io.reactivex.Flowable;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * 这里放礼物用到的api
 */
public interface GiftApi {
    /**
     * 获取通用礼物列表
     */
    @FormUrlEncoded
    @Headers("urlname:business")
    @POST("v1/vgift/service/getGiftList?")
    Flowable<ApiResponseEntity<CommonGetGiftResult>> getGiftList(@Field("category") int category,
                                                            @Field("ext") String ext);


    /**
     * 获取V3通用礼物列表
     */
    @FormUrlEncoded
    @Headers("urlname:business")
    @POST("/v1/vgift/service/getGiftTabList")
    Flowable<ApiResponseEntity<GiftInfo>> getV3GiftList(@Field("category") int category,
                                                   @Field("ext") String ext);

    /**
     * 获取礼物按照分类排序（同categorys）
     */
    @FormUrlEncoded
    @Headers("urlname:business")
    @POST("/v1/vgift/service/getBrifeGiftList")
    Flowable<ApiResponseEntity<CategorysGiftsResult>> getGiftByCategorys(@Field("category") String category);


    /**
     * 获取上次复读加减值的次数
     */
    @FormUrlEncoded
    @Headers("urlname:business")
    @POST("/v1/vgift/service/getLastRepeat")
    Call<ApiResponseEntity<Map<String, Object>>> getLastRepeat(@FieldMap Map<String, String> params);


    /**
     * 通用发礼物接口
     */
    @FormUrlEncoded
    @Headers("urlname:business")
    @POST("/v1/vgift/service/sendGift")
    Flowable<ApiResponseEntity<CommonSendGiftResult>> sendGift(@FieldMap Map<String, String> params);
}
