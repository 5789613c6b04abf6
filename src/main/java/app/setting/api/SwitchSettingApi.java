package app.setting.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Endpoints for the general settings switch list, toggling a switch, and logging out.
 */
public interface SwitchSettingApi {

    /**
     * 获取通用设置列表
     */
    @o_2("/setting/switch/list")
    i_2<ApiResponseEntity<PageEntity<SwitchSettingEntity>>> getSwitchList();


    /**
     * 设置开关状态
     */
    @o_2("/setting/switch/set")
    @e_2
    i_2<ApiResponseNonDataWareEntity> toggleSwitchStatus(@c_2(value = "switchId") int switchId,
                                                         @c_2("switchType") int type);

    @o_2("/login/logout")
    i_2<ApiResponseNonDataWareEntity> logout();
}
