/*
 * Adds the coin recharge item list, fetched by cursor and a version string, to the inherited
 * recharge calls. Like those calls, it returns the logged-in PayApi Flowable without subscribing,
 * so the request runs only when the caller subscribes.
 */
package com.pelrotia.moremo.biz.pay.repositroy;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.pay.bean.RechargeData;
import com.pelrotia.moremo.biz.pay.contract.PayContract$CoinRechargeRepository;

import app.pay.recharge.api.PayApi;
import app.api.HttpClientFactory;

import io.reactivex.Flowable;

public class CoinRechargeRepositoryImpl extends BaseRechargeRepositoryImpl implements PayContract$CoinRechargeRepository {

    @Override
    public Flowable<ApiResponseEntity<RechargeData>> getRechargeList(String cursor, String version) {
        return HttpClientFactory.getLoggedInHttpClient(PayApi.class).getRechargeList(cursor, version);
    }

}
