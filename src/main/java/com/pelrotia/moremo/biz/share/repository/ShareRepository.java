/*
 * Implements the share repository contract as a thin pass-through. Each of its four methods asks
 * HttpClientFactory.getLoggedInHttpClient for a ShareApi client and returns that client's Flowable
 * unchanged, so subscribing, threading and error handling all stay with the caller.
 */
package com.pelrotia.moremo.biz.share.repository;

import com.pelrotia.moremo.biz.share.constract.ShareContract$Repository;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.biz.share.entity.InviteInfo;
import com.pelrotia.moremo.biz.share.entity.ShareAsyncInfoResult;
import com.pelrotia.moremo.biz.share.entity.ShareSyncListResult;

import share.api.ShareApi;
import app.api.HttpClientFactory;

import io.reactivex.Flowable;

public class ShareRepository implements ShareContract$Repository {


    @Override
    public Flowable<ApiResponseEntity<ShareSyncListResult>> getSyncList(String tab) {
        // A client is requested on every call instead of being kept in a field, so this class
        // holds no state of its own.
        return HttpClientFactory.getLoggedInHttpClient(ShareApi.class).getSyncList(tab);
    }

    @Override
    public Flowable<ApiResponseEntity<ShareAsyncInfoResult>> getSyncInfo(String tab, String action) {
        return HttpClientFactory.getLoggedInHttpClient(ShareApi.class).getSyncInfo(tab, action);
    }

    @Override
    public Flowable<ApiResponseEntity<PageEntity<InviteInfo>>> getInviteInfo(String tab, String imgFormat) {
        return HttpClientFactory.getLoggedInHttpClient(ShareApi.class).getInviteInfo(tab, imgFormat);
    }

    @Override
    public Flowable<ApiResponseNonDataWareEntity> uploadInviteAction(String tab, String action, String extendParams) {
        // The contract's uploadInviteAction is served by the API's uploadShareChannelClick, with
        // tab, action and extendParams passed through in the same order.
        return HttpClientFactory.getLoggedInHttpClient(ShareApi.class)
                .uploadShareChannelClick(tab, action, extendParams);
    }
}
