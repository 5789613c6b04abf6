/*
 * Repository contract for recharge flows: doRecharge creates an order from an item id, a pay type
 * and an item type, and checkRecharge queries that order's status; both return Rx Flowable
 * responses.
 */
package com.pelrotia.moremo.biz.pay.contract;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.pay.bean.CheckRechargeResponse;
import com.pelrotia.moremo.biz.pay.bean.CommonPayResponse;

import app.base.mvp.PageContract;

import io.reactivex.Flowable;

public interface PayContract$BaseRechargeRepository extends PageContract {
    Flowable<ApiResponseEntity<CommonPayResponse>> doRecharge(String itemId, int payType, int type);

    Flowable<ApiResponseEntity<CheckRechargeResponse>> checkRecharge(String item);

}
