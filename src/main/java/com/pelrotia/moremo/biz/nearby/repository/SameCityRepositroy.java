package com.pelrotia.moremo.biz.nearby.repository;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.chat.entity.SameCityPublicMsgBean;
import com.pelrotia.moremo.biz.nearby.bean.SameCityResultData;
import com.pelrotia.moremo.biz.nearby.contract.SameCityContract;

import i.z.a.c.o.samecity.api.SameCityApi;
import app.api.HttpClientFactory;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Each call asks HttpClientFactory for a logged-in SameCityApi client and returns its Observable
 * unchanged, so these requests assume a signed-in session.
 */
public class SameCityRepositroy implements SameCityContract.Repository {

    @Override
    public Observable<ApiResponseEntity<SameCityResultData>> getSameCityList(Map<String, Object> map) {
        return HttpClientFactory.getLoggedInHttpClient(SameCityApi.class).getSameCityList(map);
    }

    @Override
    public Observable<ApiResponseEntity<SameCityPublicMsgBean>> loadPublicMsgData() {
        return HttpClientFactory.getLoggedInHttpClient(SameCityApi.class).loadPublicMsgData();
    }

    /**
     * Argument order is latitude then longitude here; the fragment's caller passes them in the
     * opposite order.
     */
    @Override
    public Observable<ApiResponseNonDataWareEntity> uploadLocationByLocationSuccess(double lat, double lng) {
        return HttpClientFactory.getLoggedInHttpClient(SameCityApi.class).uploadLocationByLocationSuccess(lat, lng);
    }
}
