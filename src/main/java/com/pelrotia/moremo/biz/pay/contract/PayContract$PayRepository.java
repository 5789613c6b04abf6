package com.pelrotia.moremo.biz.pay.contract;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.pay.bean.CheckRechargeResponse;
import com.pelrotia.moremo.biz.pay.bean.CommonPayResponse;
import com.pelrotia.moremo.biz.pay.bean.PayInfoEntity;

import app.base.mvp.PageContract;

import io.reactivex.Observable;

/**
 * Order payment calls. checkResult needs the channel order id that pay returned and the channel
 * that was used.
 */
public interface PayContract$PayRepository extends PageContract {
    Observable<ApiResponseEntity<PayInfoEntity>> initPay(String category, String orderId, String extra);
    Observable<ApiResponseEntity<CommonPayResponse>> pay(String category, String orderId, String payChannel, String extra);
    Observable<ApiResponseEntity<CheckRechargeResponse>> checkResult(String channelOrderId, String orderId, String payChannel);

    @Override
    void onCleared();
}
