/*
 * Forwards the same-city list query, the public-message load and the location upload to
 * SameCityApi, handing back the Flowable as is. No threading, mapping or error handling is added
 * here, so callers own subscription and scheduling.
 */
package com.pelrotia.moremo.biz.nearby.repository;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.chat.entity.SameCityPublicMsgBean;
import com.pelrotia.moremo.biz.nearby.bean.SameCityResultData;
import com.pelrotia.moremo.biz.nearby.contract.SameCityContract$Repository;

import i.z.a.c.o.samecity.api.SameCityApi;
import app.api.HttpClientFactory;

import java.util.Map;

import io.reactivex.Flowable;

/**
 * Each call asks HttpClientFactory for a logged-in SameCityApi client and returns its Flowable
 * unchanged, so these requests assume a signed-in session.
 */
public class SameCityRepositroy implements SameCityContract$Repository {

    /**
     * The query map is passed straight through; its keys are whatever the caller put in.
     */
    @Override
    public Flowable<ApiResponseEntity<SameCityResultData>> getSameCityList(Map<String, Object> map) {
        return HttpClientFactory.getLoggedInHttpClient(SameCityApi.class).getSameCityList(map);
    }

    @Override
    public Flowable<ApiResponseEntity<SameCityPublicMsgBean>> loadPublicMsgData() {
        return HttpClientFactory.getLoggedInHttpClient(SameCityApi.class).loadPublicMsgData();
    }

    /**
     * Latitude and longitude are passed on in the same order they arrive.
     */
    @Override
    public Flowable<ApiResponseNonDataWareEntity> uploadLocationByLocationSuccess(double lat, double lng) {
        return HttpClientFactory.getLoggedInHttpClient(SameCityApi.class).uploadLocationByLocationSuccess(lat, lng);
    }

    /**
     * Nothing to release, because the repository keeps no subscriptions or state.
     */
    @Override
    public void onCleared() {
    }
}
