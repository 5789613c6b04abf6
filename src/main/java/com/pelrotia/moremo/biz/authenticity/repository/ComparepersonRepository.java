/*
 * Sends person-comparison results to the server through AuthApi. Each call fetches the API from
 * the logged-in HTTP client on every invocation and returns its observable unchanged, and there is
 * no state for onCleared to clear.
 */
package com.pelrotia.moremo.biz.authenticity.repository;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.authenticity.contract.ComparePersonContract$Repository;

import app.api.HttpClientFactory;
import app.auth.api.AuthApi;

import reactive.core.ApiObservable;

public class ComparepersonRepository implements ComparePersonContract$Repository {
    @Override
    public ApiObservable<ApiResponseEntity> uploadAuthPersonId(String personId) {
        return HttpClientFactory.getLoggedInHttpClient(AuthApi.class).uploadAuthPersonId(personId);
    }

    @Override
    public ApiObservable<ApiResponseEntity> uploadAuthStatus(int pass, String personId, String errMsg) {
        // pass, personId and errMsg are forwarded in the same order that the API method takes
        // them.
        return HttpClientFactory.getLoggedInHttpClient(AuthApi.class).uploadAuthStatus(pass, personId,errMsg);
    }

    @Override
    public void onCleared() {
    }
}
