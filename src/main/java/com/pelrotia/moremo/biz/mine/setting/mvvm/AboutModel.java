/*
 * Supplies the settings repository calls as network requests. Each method gets a logged-in
 * SwitchSettingApi client from HttpClientFactory and returns that API's ApiObservable for the
 * caller to subscribe to.
 */
package com.pelrotia.moremo.biz.mine.setting.mvvm;

import com.talvetra.moremo.base.mvvm.BaseModel;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.biz.mine.setting.SettingContract$Repository;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;

import app.setting.api.SwitchSettingApi;
import app.api.HttpClientFactory;

import reactive.core.ApiObservable;

public class AboutModel extends BaseModel implements SettingContract$Repository {

    @Override
    public ApiObservable<ApiResponseEntity<PageEntity<SwitchSettingEntity>>> getSwitchStatus() {
        // Returns the switch-list request as is; AboutViewModel subscribes to it in onResume.
        return HttpClientFactory.getLoggedInHttpClient(SwitchSettingApi.class).getSwitchList();
    }

    @Override
    public ApiObservable<ApiResponseNonDataWareEntity> toggleSwitchById(int switchId, int status) {
        // switchId and status pass straight to the API in that order, with no range check here.
        return HttpClientFactory.getLoggedInHttpClient(SwitchSettingApi.class).toggleSwitchStatus(switchId,status);
    }

    @Override
    public ApiObservable<ApiResponseNonDataWareEntity> logout() {
        return HttpClientFactory.getLoggedInHttpClient(SwitchSettingApi.class).logout();
    }
}
