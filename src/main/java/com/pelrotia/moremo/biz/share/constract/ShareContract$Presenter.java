/*
 * Declares the share-sync presenter, which requests one sync record by task and action, requests
 * the sync list, and looks up a cached record by action.
 */
package com.pelrotia.moremo.biz.share.constract;

import com.talvetra.moremo.base.mvp.BasePresenter;
import com.pelrotia.moremo.biz.share.entity.ShareSyncInfo;

import app.base.mvp.PageContract;

/**
 * The superclass is fixed to ShareContract$Repository, so the Repository type parameter plays no
 * part in the base type.
 */
public abstract class ShareContract$Presenter<Repository extends PageContract>
        extends BasePresenter<ShareContract$Repository, ShareContract$View> {


    /**
     * 获取分享同步状态
     *
     * @param action 分享动作
     */
    public abstract void getAsyncDetail(String taskId, String action);

    /**
     * 获取分享同步信息
     *
     * @param action 分享动作
     */
    public abstract ShareSyncInfo getSyncInfoByAction(String action);

    /**
     * 获取分享同步列表
     */
    public abstract void getSyncList(String action);
}
