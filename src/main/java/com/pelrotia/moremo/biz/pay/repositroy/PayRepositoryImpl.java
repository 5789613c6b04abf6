/*
 * Wraps the three steps of an order payment on PayApi: initPay for an order, pay with a token,
 * entry, channel and scheme, and checkResult with the client time. Each call builds a logged-in
 * client and returns the Flowable unsubscribed.
 */
package com.pelrotia.moremo.biz.pay.repositroy;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.pay.bean.CheckRechargeResponse;
import com.pelrotia.moremo.biz.pay.bean.CommonPayResponse;
import com.pelrotia.moremo.biz.pay.bean.PayInfoEntity;
import com.pelrotia.moremo.biz.pay.contract.PayContract$PayRepository;

import app.pay.recharge.api.PayApi;
import app.api.HttpClientFactory;

import io.reactivex.Flowable;

public class PayRepositoryImpl implements PayContract$PayRepository {
    @Override
    public Flowable<ApiResponseEntity<PayInfoEntity>> initPay(String orderId, String orderType, String scheme) {
        return HttpClientFactory.getLoggedInHttpClient(PayApi.class).initPay(orderId, orderType, scheme);
    }

    @Override
    public Flowable<ApiResponseEntity<CommonPayResponse>> pay(String token, String entry, String channel, String scheme) {
        // The API method takes scheme before channel, so the arguments are reordered here; passing
        // them in the interface's order would send the channel as the scheme.
        return HttpClientFactory.getLoggedInHttpClient(PayApi.class).getPayChanelInfo(token, entry, scheme, channel);
    }

    @Override
    public Flowable<ApiResponseEntity<CheckRechargeResponse>> checkResult(String orderId, String orderType, String clientTime) {
        return HttpClientFactory.getLoggedInHttpClient(PayApi.class).checkPayResult(orderId, orderType, clientTime);
    }
}
