/*
 * Repository for paying an existing order: initPay loads PayInfoEntity for a category, order id
 * and extra value, pay creates a payment for that order on a channel, and checkResult queries its
 * status by channel order id, order id and channel.
 */
package com.pelrotia.moremo.biz.pay.contract;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.pay.bean.CheckRechargeResponse;
import com.pelrotia.moremo.biz.pay.bean.CommonPayResponse;
import com.pelrotia.moremo.biz.pay.bean.PayInfoEntity;

import app.base.mvp.PageContract;

import io.reactivex.Flowable;

public interface PayContract$PayRepository extends PageContract {
    Flowable<ApiResponseEntity<PayInfoEntity>> initPay(String category, String orderId, String extra);
    Flowable<ApiResponseEntity<CommonPayResponse>> pay(String category, String orderId, String payChannel, String extra);
    Flowable<ApiResponseEntity<CheckRechargeResponse>> checkResult(String channelOrderId, String orderId, String payChannel);

}
