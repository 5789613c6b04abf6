package i.z.a.c.o.samecity.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.chat.entity.SameCityPublicMsgBean;
import com.pelrotia.moremo.biz.nearby.bean.SameCityResultData;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SameCityApi {

    /**
     * Sends the current coordinates as form fields "lat" and "lng"; the response carries no data
     * payload.
     */
    @o_2("/feed/fake")
    @e_2
    i_2<ApiResponseNonDataWareEntity> uploadLocationByLocationSuccess(@c_2("lat") double lat, @c_2("lng") double lng);

    /**
     * Every map entry is sent as a form field, so the caller picks the search filters.
     */
    @o_2("/feed/samecity/search")
    @e_2
    i_2<ApiResponseEntity<SameCityResultData>> getSameCityList(@d_2 Map<String, Object> params);

    /**
     * 请求公聊消息内容
     */
    @o_2("/tvShow/getShowMsgList")
    i_2<ApiResponseEntity<SameCityPublicMsgBean>> loadPublicMsgData();

}
