/*
 * Repository for coin recharge, adding getRechargeList, which loads RechargeData for from and
 * extra arguments, to the base order and check calls.
 */
package com.pelrotia.moremo.biz.pay.contract;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.pay.bean.RechargeData;

import io.reactivex.Flowable;

public interface PayContract$CoinRechargeRepository extends PayContract$BaseRechargeRepository {
    Flowable<ApiResponseEntity<RechargeData>> getRechargeList(String from, String extra);

}
