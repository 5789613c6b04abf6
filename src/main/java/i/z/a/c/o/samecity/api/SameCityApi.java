package i.z.a.c.o.samecity.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.chat.entity.SameCityPublicMsgBean;
import com.pelrotia.moremo.biz.nearby.bean.SameCityResultData;

import java.util.Map;

import m.a.i_2;

import v.q.c_2;
import v.q.d_2;
import v.q.e_2;
import v.q.o_2;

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
