/*
 * Declares the callbacks for the share-sync screen: besides the RequestHost hooks, it receives one
 * sync result tagged with the action that asked for it, a failure notice, and the sync list or a
 * notice that no list is available.
 */
package com.pelrotia.moremo.biz.share.constract;

import com.pelrotia.moremo.biz.share.entity.ShareAsyncInfoResult;
import com.pelrotia.moremo.biz.share.entity.ShareSyncListResult;

import app.base.mvp.RequestHost;

public interface ShareContract$View extends RequestHost {

    @Override
    boolean isValid();

    @Override
    void onComplete();

    @Override
    void showError();

    @Override
    void showLoading();

    @Override
    void showToast(CharSequence text);

    /**
     * 分享同步的信息
     *
     * @param result 分享同步的具体信息
     * @param action 分享动作
     */
    void onSyncInfo(ShareAsyncInfoResult result, String action);

    /**
     * 同步分享失败
     */
    void onSyncInfoFail();

    /**
     * 同步列表
     *
     * @param result 分享同步列表
     */
    void onSyncList(ShareSyncListResult result);

    /**
     * 空同步列表
     */
    void onSyncListEmpty();
}
