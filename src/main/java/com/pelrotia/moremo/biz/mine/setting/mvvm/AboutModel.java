package com.pelrotia.moremo.biz.mine.setting.mvvm;

import com.talvetra.moremo.base.mvvm.BaseModel;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.biz.mine.setting.SettingContract$Repository;
import com.pelrotia.moremo.biz.mine.setting.entity.SwitchSettingEntity;

import h.u.a.d.m.c.b.SettingHttpApi;
import h.u.a.f.d.HttpClientProvider;

import io.reactivex.Flowable;

/**
 * Repository for the settings screens; every call goes through the logged-in HTTP client, so each
 * request needs a signed-in session.
 */
public class AboutModel extends BaseModel implements SettingContract$Repository {

    @Override
    public Flowable<ApiResponseEntity<PageEntity<SwitchSettingEntity>>> getSwitchStatus() {
        // Returns the request without subscribing; nothing is sent until the caller subscribes.
        return HttpClientProvider.getLoggedInHttpClient(SettingHttpApi.class).getSwitchList();
    }

    @Override
    public Flowable<ApiResponseNonDataWareEntity> toggleSwitchById(int switchId, int status) {
        // Passes switchId and status through unchanged; the meaning of status values is decided by
        // the server.
        return HttpClientProvider.getLoggedInHttpClient(SettingHttpApi.class).toggleSwitchStatus(switchId,status);
    }

    @Override
    public Flowable<ApiResponseNonDataWareEntity> logout() {
        return HttpClientProvider.getLoggedInHttpClient(SettingHttpApi.class).logout();
    }
}
