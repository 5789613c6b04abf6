package com.pelrotia.moremo.biz.pay.contract;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.pay.bean.CheckRechargeResponse;
import com.pelrotia.moremo.biz.pay.bean.CommonPayResponse;
import com.pelrotia.moremo.biz.pay.bean.RechargeData;

import io.reactivex.Flowable;

/**
 * Recharge calls of the older PayRepository: the order for a product and pay type, its status,
 * and the product list.
 */
public interface PayContract$Repository {
    Flowable<ApiResponseEntity<CheckRechargeResponse>> checkRecharge(String orderId);

    Flowable<ApiResponseEntity<CommonPayResponse>> doRecharge(String productId, int payType);

    Flowable<ApiResponseEntity<RechargeData>> getRechargeList();
}
