/*
 * Repository contract with two observable API calls: one sends an authentication state with guid
 * and person id, the other sends only a person id.
 */
package com.pelrotia.moremo.biz.authenticity.contract;

import com.talvetra.moremo.entity.ApiResponseEntity;

import app.base.mvp.PageContract;

import reactive.core.ApiObservable;

public  interface ComparePersonContract$Repository extends PageContract {
    @Override
    void onCleared();

    ApiObservable<ApiResponseEntity> uploadAuthStatus(int state, String guid, String personId);

    ApiObservable<ApiResponseEntity> uploadAuthPersonId(String personId);
}
