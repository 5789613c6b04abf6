/*
 * Network calls behind the session list: sending the online signal, refreshing user status in
 * batch and reporting a session resume with its list position.
 */
package com.pelrotia.moremo.biz.chat.contract;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import app.base.mvp.PageContract;

import java.util.Map;
import java.util.Set;

import reactive.core.ApiObservable;

public interface IMChatSessionListContract$Repository extends PageContract {

    ApiObservable<ApiResponseNonDataWareEntity> sendOnlineSignal();

    /**
     * The whole uid set goes out in one request, and the result comes back as a map from String
     * keys to UserEntity.
     */
    ApiObservable<ApiResponseEntity<Map<String, UserEntity>>> batchRefreshUserStatus(Set<String> recentOnlineUidsForRoster);

    ApiObservable<ApiResponseNonDataWareEntity> reportSessionResume(String sessionId, final int position);

    @Override
    void onCleared();
}
