/*
 * Data-source contract for identity verification. One call opens a check for a name and ID number,
 * and the other closes it with a token; each returns an observable API response.
 */
package com.pelrotia.moremo.biz.user.realName;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.user.realName.bean.EndVerifyResponse;
import com.pelrotia.moremo.biz.user.realName.bean.StartVerifyResponse;

import app.base.mvp.PageContract;

import reactive.core.ApiObservable;

public interface VerifyPeopleContract$Repository extends PageContract {
    ApiObservable<ApiResponseEntity<StartVerifyResponse>> startVerify(String name, String idCard);

    ApiObservable<ApiResponseEntity<EndVerifyResponse>> endVerify(String verifyToken);
}
