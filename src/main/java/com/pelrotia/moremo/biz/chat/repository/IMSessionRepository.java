/*
 * Builds the request data for the session list's three server calls and sends each one through a
 * logged-in ChatApi client, returning an observable that has not been subscribed.
 * batchRefreshUserStatus joins a set of user ids into one comma-separated string.
 * reportSessionResume packs the unread count and tab index into a string map. No state is kept.
 */
package com.pelrotia.moremo.biz.chat.repository;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.chat.contract.IMChatSessionListContract$Repository;
import com.pelrotia.moremo.biz.user.entity.UserEntity;

import app.session.util.CollectionUtils;
import chat.api.ChatApi;
import app.api.HttpClientFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import reactive.core.ApiObservable;

public class IMSessionRepository implements IMChatSessionListContract$Repository {

    @Override
    public ApiObservable<ApiResponseEntity<Map<String, UserEntity>>> batchRefreshUserStatus(Set<String> userIds) {
        StringBuilder theUserIds = new StringBuilder();
        // When CollectionUtils reports the set empty, the loop is skipped and an empty string is
        // still sent to the server.
        if (!CollectionUtils.isEmpty(userIds)) {
            Iterator<String> iterator = userIds.iterator();
            while (iterator.hasNext()) {
                String userId = iterator.next();
                // Every id gets a trailing comma, so {"a","b"} becomes "a,b," (or "b,a," since the
                // order follows the set's iteration).
                theUserIds.append(userId).append(",");
            }
        }

        return HttpClientFactory.getLoggedInHttpClient(ChatApi.class).batchRefreshUserStatus(theUserIds.toString());
    }

    @Override
    public ApiObservable<ApiResponseNonDataWareEntity> sendOnlineSignal() {
        return HttpClientFactory.getLoggedInHttpClient(ChatApi.class).sendOnlineSignal();
    }

    @Override
    public ApiObservable<ApiResponseNonDataWareEntity> reportSessionResume(String allUnreadMsgCount, int chatListTabIndex) {
        Map<String, String> params = new HashMap<>();
        // The unread count is already a string and is passed through unchanged.
        params.put("unReadMsgCount", allUnreadMsgCount);
        // The map holds only strings, so the tab index is converted: 2 becomes "2".
        params.put("tabIndex", String.valueOf(chatListTabIndex));

        return HttpClientFactory.getLoggedInHttpClient(ChatApi.class).reportSessionResume(params);
    }

    @Override
    public void onCleared() {
    }
}
