package com.pelrotia.moremo.biz.share.constract;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.talvetra.moremo.entity.PageEntity;
import com.pelrotia.moremo.biz.share.entity.InviteInfo;
import com.pelrotia.moremo.biz.share.entity.ShareAsyncInfoResult;
import com.pelrotia.moremo.biz.share.entity.ShareSyncListResult;

import app.base.mvp.PageContract;

import io.reactivex.Flowable;

/**
 * Network calls for sharing, each returned as an Flowable stream that presenters pass to subscribe.
 * Both the invite-info call and the upload call take the page category, plus the pre-share or
 * done-share extension string.
 */
public interface ShareContract$Repository extends PageContract {

    /**
     * 获取邀请文字和邀请背景图
     *
     * @param category 分享大类
     * @param preExt   分享数据
     * @return 文字和背景图
     */
    Flowable<ApiResponseEntity<PageEntity<InviteInfo>>> getInviteInfo(String category, String preExt);

    /**
     * 上传邀请行为
     *
     * @param category 分享大类
     * @param action   行为
     * @param ext      分享参数
     */
    Flowable<ApiResponseNonDataWareEntity> uploadInviteAction(String category, String action, String ext);

    /**
     * 获取分享同步数据
     *
     * @param taskId 分享任务ID
     * @param action 任务动作
     */
    Flowable<ApiResponseEntity<ShareAsyncInfoResult>> getSyncInfo(String taskId, String action);

    /**
     * 参与过的分享动作
     *
     * @param category 分享的大类
     */
    Flowable<ApiResponseEntity<ShareSyncListResult>> getSyncList(String category);

    /**
     * Invoked when the owner is cleared, so that any pending work tied to this repository can be
     * released.
     */
}
