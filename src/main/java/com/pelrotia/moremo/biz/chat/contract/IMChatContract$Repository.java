/*
 * Network operations for chat pages: blacklist add and remove, group room info, kicking a member,
 * CDN upload and profile video reports. Each returns an ApiObservable carrying either a typed
 * response entity or the non-data response entity.
 */
package com.pelrotia.moremo.biz.chat.contract;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.chat.entity.ChatUploadResourceData;

import app.base.mvp.PageContract;

import reactive.core.ApiObservable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;

public interface IMChatContract$Repository extends PageContract {

    ApiObservable<ApiResponseNonDataWareEntity> addUserToBlack(@Field("t_uid") String tUid);

    ApiObservable<ApiResponseEntity<String>> groupOfChatRoomInfo(String gid);

    ApiObservable<ApiResponseNonDataWareEntity> kickOff(String gid, String uid);

    /**
     * fileType goes as its own multipart part next to the file.
     */
    ApiObservable<ApiResponseEntity<ChatUploadResourceData>> uploadFileToCDN(MultipartBody.Part file, RequestBody fileType);

    /**
     * remoteUid is a String here, while userId is a long.
     */
    ApiObservable<ApiResponseNonDataWareEntity> onProfileVideoPlayed(String remoteUid, long userId);

    ApiObservable<ApiResponseNonDataWareEntity> removeUserToBlack(@Field("t_uid") String tUid);

    @Override
    void onCleared();
}
