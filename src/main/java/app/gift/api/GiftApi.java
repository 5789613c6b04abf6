package app.gift.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.gift.bean.CategorysGiftsResult;
import com.pelrotia.moremo.biz.gift.bean.CommonGetGiftResult;
import com.pelrotia.moremo.biz.gift.bean.CommonSendGiftResult;

import java.util.Map;

import gift.model.GiftInfo;
import io.reactivex.Observable;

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
    @e_2
    @k_2("urlname:business")
    @o_2("v1/vgift/service/getGiftList?")
    i_2<ApiResponseEntity<CommonGetGiftResult>> getGiftList(@c_2("category") int category,
                                                            @c_2("ext") String ext);


    /**
     * 获取V3通用礼物列表
     */
    @e_2
    @k_2("urlname:business")
    @o_2("/v1/vgift/service/getGiftTabList")
    i_2<ApiResponseEntity<GiftInfo>> getV3GiftList(@c_2("category") int category,
                                                   @c_2("ext") String ext);

    /**
     * 获取礼物按照分类排序（同categorys）
     */
    @e_2
    @k_2("urlname:business")
    @o_2("/v1/vgift/service/getBrifeGiftList")
    i_2<ApiResponseEntity<CategorysGiftsResult>> getGiftByCategorys(@c_2("category") String category);


    /**
     * 获取上次复读加减值的次数
     */
    @e_2
    @k_2("urlname:business")
    @o_2("/v1/vgift/service/getLastRepeat")
    b<ApiResponseEntity<Map<String, Object>>> getLastRepeat(@d_2 Map<String, String> params);


    /**
     * 通用发礼物接口
     */
    @e_2
    @k_2("urlname:business")
    @o_2("/v1/vgift/service/sendGift")
    i_2<ApiResponseEntity<CommonSendGiftResult>> sendGift(@d_2 Map<String, String> params);
}
