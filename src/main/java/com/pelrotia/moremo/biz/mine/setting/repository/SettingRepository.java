/*
 * Each repository call becomes a request on SwitchSettingApi through the logged-in HTTP client
 * from HttpClientFactory. These methods only return the ApiObservable; SettingPresenterImpl
 * subscribes to it and handles the results.
 */
package com.pelrotia.moremo.biz.mine.setting.repository;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.biz.mine.setting.SettingContract$Repository;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;

import app.setting.api.SwitchSettingApi;
import app.api.HttpClientFactory;

import reactive.core.ApiObservable;

public class SettingRepository implements SettingContract$Repository {
    @Override
    public ApiObservable<ApiResponseEntity<PageEntity<SwitchSettingEntity>>> getSwitchStatus() {
        // A client is requested on every call instead of being kept in a field.
        return HttpClientFactory.getLoggedInHttpClient(SwitchSettingApi.class).getSwitchList();
    }

    @Override
    public ApiObservable<ApiResponseNonDataWareEntity> logout() {
        return HttpClientFactory.getLoggedInHttpClient(SwitchSettingApi.class).logout();
    }

    @Override
    public ApiObservable<ApiResponseNonDataWareEntity> toggleSwitchById(int id, int status) {
        // id and status are passed through unchanged; for example, (1, 0) sends PUSH with status
        // 0.
        return HttpClientFactory.getLoggedInHttpClient(SwitchSettingApi.class).toggleSwitchStatus(id, status);
    }
}
