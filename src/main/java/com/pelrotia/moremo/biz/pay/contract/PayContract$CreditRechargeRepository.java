/*
 * Repository for credit recharge: loads CreditRechargeData by from and extra arguments, and
 * exchangeByCoin submits an amount and returns a response without a data payload.
 */
package com.pelrotia.moremo.biz.pay.contract;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.pay.bean.CreditRechargeData;

import io.reactivex.Flowable;

public interface PayContract$CreditRechargeRepository extends PayContract$BaseRechargeRepository {
    Flowable<ApiResponseEntity<CreditRechargeData>> getCreditRechargeList(String from, String extra);

    Flowable<ApiResponseNonDataWareEntity> exchangeByCoin(int amount);

}
