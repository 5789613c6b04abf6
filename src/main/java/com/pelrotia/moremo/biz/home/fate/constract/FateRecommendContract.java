package com.pelrotia.moremo.biz.home.fate.constract;

import android.app.Activity;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.chat.entity.ChatUploadResourceData;
import com.pelrotia.moremo.biz.home.fate.entity.FateRecommendEntity;

import app.base.mvp.RequestHost;
import app.base.mvp.PageContract;
import reactive.core.ApiObservable;

import java.util.List;

/**
 * The fate-recommend dialogs (the paid greeting grid and the voice greeting sheet) and their data.
 */
public interface FateRecommendContract {

    interface View extends RequestHost {
        Activity getActivity();

        List<FateRecommendEntity> getSelectedList();

        void onRecommendList(List<FateRecommendEntity> list);

        boolean isShowLoading();

        void onSayhiDone();
    }

    interface Repository extends PageContract {
        ApiObservable<ApiResponseEntity<List<FateRecommendEntity>>> getRecommendList(String requestId);

        ApiObservable<ApiResponseEntity<ChatUploadResourceData>> strikeUpWithAudio(String audioPath, String remoteUserId);
    }
}
