/*
 * Implements the shared recharge calls: checking an order's recharge result by orderId, and
 * placing a recharge for a product with a pay type and a parent channel. Each call builds a
 * logged-in PayApi client and returns its Flowable unsubscribed, so the caller chooses threads and
 * subscribes.
 */
package com.pelrotia.moremo.biz.pay.repositroy;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.pay.bean.CheckRechargeResponse;
import com.pelrotia.moremo.biz.pay.bean.CommonPayResponse;
import com.pelrotia.moremo.biz.pay.contract.PayContract$BaseRechargeRepository;

import app.pay.recharge.api.PayApi;
import app.api.HttpClientFactory;

import io.reactivex.Flowable;

public class BaseRechargeRepositoryImpl implements PayContract$BaseRechargeRepository {
    @Override
    public Flowable<ApiResponseEntity<CheckRechargeResponse>> checkRecharge(String orderId) {
        return HttpClientFactory.getLoggedInHttpClient(PayApi.class).checkRecharge(orderId);
    }

    @Override
    public Flowable<ApiResponseEntity<CommonPayResponse>> doRecharge(String productId, int payType, int parentChannel) {
        return HttpClientFactory.getLoggedInHttpClient(PayApi.class).doRecharge(productId, payType, parentChannel);
    }
}
