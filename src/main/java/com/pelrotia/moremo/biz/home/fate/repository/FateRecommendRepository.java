/*
 * Provides the two network calls behind the fate-recommend contract's repository. It fetches the
 * recommended user list for a request id, and it uploads an audio file as a multipart form part
 * along with the remote user id. Both calls build their client with
 * HttpClientFactory.getLoggedInHttpClient and return its ApiObservable unchanged.
 */
package com.pelrotia.moremo.biz.home.fate.repository;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.chat.entity.ChatUploadResourceData;
import com.pelrotia.moremo.biz.chat.helper.IMHelper;
import com.pelrotia.moremo.biz.home.fate.constract.FateRecommendContract;
import com.pelrotia.moremo.biz.home.fate.entity.FateRecommendEntity;

import chat.api.ChatApi;
import app.fate.api.FateRecommendApi;
import app.api.HttpClientFactory;
import app.codec3.AppUtils;
import reactive.core.ApiObservable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FateRecommendRepository implements FateRecommendContract.Repository {
    @Override
    public ApiObservable<ApiResponseEntity<List<FateRecommendEntity>>> getRecommendList(String requestId) {
        return HttpClientFactory.getLoggedInHttpClient(FateRecommendApi.class).getRecommendList(requestId);
    }

    @Override
    public ApiObservable<ApiResponseEntity<ChatUploadResourceData>> strikeUpWithAudio(String audioPath, String remoteUserId) {
        // The audio is sent as the form field "audioFile" under its on-disk file name. Its media
        // type comes from the IM helper's audio file type. The remote user id is converted into a
        // separate request body part.
        File audioFile = new File(audioPath);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse(IMHelper.FileType.audio.getFileType()), audioFile);
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("audioFile", audioFile.getName(), requestFile);
        return HttpClientFactory.getLoggedInHttpClient(ChatApi.class)
                .strikeUPWithAudio(body, AppUtils.convertToRequestBody(remoteUserId));
    }
}
