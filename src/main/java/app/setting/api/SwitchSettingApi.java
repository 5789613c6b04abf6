/*
 * Retrofit declarations of POST endpoints that list the setting switches, set one switch by id and
 * type as form fields, and log out, each returning an ApiObservable of the API response.
 */
package app.setting.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;

import reactive.core.ApiObservable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SwitchSettingApi {

    /**
     * 获取通用设置列表
     */
    @POST("/setting/switch/list")
    ApiObservable<ApiResponseEntity<PageEntity<SwitchSettingEntity>>> getSwitchList();


    /**
     * 设置开关状态
     */
    @POST("/setting/switch/set")
    @FormUrlEncoded
    ApiObservable<ApiResponseNonDataWareEntity> toggleSwitchStatus(@Field(value = "switchId") int switchId,
                                                         @Field("switchType") int type);

    /**
     * Takes no fields and returns a response without data.
     */
    @POST("/login/logout")
    ApiObservable<ApiResponseNonDataWareEntity> logout();
}
