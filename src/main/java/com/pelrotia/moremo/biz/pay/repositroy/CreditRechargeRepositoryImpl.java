/*
 * Adds two credit calls to the inherited recharge calls. One exchanges a coin amount for credit,
 * and its response type carries no data payload. The other fetches the credit recharge list by
 * cursor and version. Each returns the logged-in PayApi Flowable unsubscribed for the caller to
 * run.
 */
package com.pelrotia.moremo.biz.pay.repositroy;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.pay.bean.CreditRechargeData;
import com.pelrotia.moremo.biz.pay.contract.PayContract$CreditRechargeRepository;

import app.pay.recharge.api.PayApi;
import app.api.HttpClientFactory;

import io.reactivex.Flowable;

public class CreditRechargeRepositoryImpl extends BaseRechargeRepositoryImpl implements PayContract$CreditRechargeRepository {
    @Override
    public Flowable<ApiResponseNonDataWareEntity> exchangeByCoin(int coin) {
        return HttpClientFactory.getLoggedInHttpClient(PayApi.class).exchangeCreditByCoin(coin);
    }

    @Override
    public Flowable<ApiResponseEntity<CreditRechargeData>> getCreditRechargeList(String cursor, String version) {
        return HttpClientFactory.getLoggedInHttpClient(PayApi.class).getCreditRechargeList(cursor, version);
    }
}
