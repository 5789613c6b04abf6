/*
 * Network calls for the intimate list: count info, a paged list fetch and sending a say-hi to a
 * uid.
 */
package com.pelrotia.moremo.biz.chat.contract;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.chat.entity.IntimatesCountEntity;

import app.base.mvp.PageContract;
import chat.intimate.IntimateListResp;

import reactive.core.ApiObservable;

public interface SessionIntimateListContract$Repository extends PageContract {

    ApiObservable<ApiResponseEntity<IntimatesCountEntity>> getIntimateCountInfo();

    /**
     * Paging is given by two ints, pageNum and pageOffset, which are passed on together for each
     * page request.
     */
    ApiObservable<ApiResponseEntity<IntimateListResp>> intimateList(int pageNum, int pageOffset);

    ApiObservable<ApiResponseNonDataWareEntity> sayhiToRemote(String uid);

    @Override
    void onCleared();

}
