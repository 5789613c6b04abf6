/*
 * Each method of the chat repository gets a logged-in HTTP client for ChatApi from
 * HttpClientFactory and passes its arguments unchanged to the matching API call. It returns the
 * resulting ApiObservable without subscribing, so the caller decides when the request runs. No
 * state is kept between calls.
 */
package com.pelrotia.moremo.biz.chat.repository;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.chat.contract.IMChatContract$Repository;
import com.pelrotia.moremo.biz.chat.entity.ChatUploadResourceData;

import chat.api.ChatApi;
import app.api.HttpClientFactory;

import reactive.core.ApiObservable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class IMChatRepositoryImpl implements IMChatContract$Repository {
    @Override
    public ApiObservable<ApiResponseNonDataWareEntity> addUserToBlack(String peerId) {
        return HttpClientFactory.getLoggedInHttpClient(ChatApi.class)
                .addUserToBlack(peerId);
    }

    @Override
    public ApiObservable<ApiResponseEntity<String>> groupOfChatRoomInfo(String roomId) {
        return HttpClientFactory.getLoggedInHttpClient(ChatApi.class)
                .groupOfChatRoomInfo(roomId);
    }

    /**
     * The API method here is kickOffFromGroup, not kickOff; the room id and member id go through
     * in that order.
     */
    @Override
    public ApiObservable<ApiResponseNonDataWareEntity> kickOff(String roomId, String memberId) {
        return HttpClientFactory.getLoggedInHttpClient(ChatApi.class)
                .kickOffFromGroup(roomId, memberId);
    }

    /**
     * The folder id and timestamp are forwarded as given; no conversion or check is done here.
     */
    @Override
    public ApiObservable<ApiResponseNonDataWareEntity> onProfileVideoPlayed(String folderId, long timestamp) {
        return HttpClientFactory.getLoggedInHttpClient(ChatApi.class)
                .onProfileVideoPlayed(folderId, timestamp);
    }

    @Override
    public ApiObservable<ApiResponseNonDataWareEntity> removeUserToBlack(String peerId) {
        return HttpClientFactory.getLoggedInHttpClient(ChatApi.class).removeUserToBlack(peerId);
    }

    /**
     * The file and its type arrive already built as separate multipart parts and are sent as they
     * are.
     */
    @Override
    public ApiObservable<ApiResponseEntity<ChatUploadResourceData>> uploadFileToCDN(MultipartBody.Part file, RequestBody fileType) {
        return HttpClientFactory.getLoggedInHttpClient(ChatApi.class)
                .uploadFileToCDN(file, fileType);
    }

    /**
     * Left empty because the repository holds no subscriptions or resources to release.
     */
    @Override
    public void onCleared() {
    }
}
