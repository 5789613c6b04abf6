/*
 * Implements the pay contract's repository by forwarding each call to a PayApi client requested
 * from HttpClientFactory's logged-in factory on every call. Each Flowable is returned without
 * subscribing, so threading and disposal are left to the caller.
 */
package com.pelrotia.moremo.biz.pay.repositroy;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.pay.bean.CheckRechargeResponse;
import com.pelrotia.moremo.biz.pay.bean.CommonPayResponse;
import com.pelrotia.moremo.biz.pay.bean.RechargeData;
import com.pelrotia.moremo.biz.pay.contract.PayContract$Repository;

import app.pay.recharge.api.PayApi;
import app.api.HttpClientFactory;

import io.reactivex.Flowable;

public class PayRepository implements PayContract$Repository {

    @Override
    public Flowable<ApiResponseEntity<CheckRechargeResponse>> checkRecharge(String orderId) {
        return HttpClientFactory.getLoggedInHttpClient(PayApi.class).checkRecharge(orderId);
    }

    @Override
    public Flowable<ApiResponseEntity<CommonPayResponse>> doRecharge(String productId, int payType) {
        // The third argument to the API is always passed as 0.
        return HttpClientFactory.getLoggedInHttpClient(PayApi.class).doRecharge(productId, payType, 0);
    }

    @Override
    public Flowable<ApiResponseEntity<RechargeData>> getRechargeList() {
        return HttpClientFactory.getLoggedInHttpClient(PayApi.class).getRechargeList(null, null);
    }
}
