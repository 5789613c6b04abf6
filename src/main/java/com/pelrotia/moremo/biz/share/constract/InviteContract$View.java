/*
 * Declares the callbacks the invite page implements: it re-declares the RequestHost loading, toast
 * and validity hooks, and adds methods that receive the fetched invite list, a fetch failure
 * message, the share tool list and the newly selected item for the title.
 */
package com.pelrotia.moremo.biz.share.constract;

import com.pelrotia.moremo.biz.share.entity.InviteInfo;
import com.pelrotia.moremo.biz.share.entity.ShareEntity;

import app.base.mvp.RequestHost;

import java.util.List;

public interface InviteContract$View extends RequestHost {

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
     * 获取邀请信息失败
     *
     * @param err 错误信息
     */
    void onInviteInfoFail(String err);

    /**
     * 获取邀请文字
     *
     * @param infoList 文字列表
     */
    void onInviteInfos(List<InviteInfo> infoList);

    /**
     * 邀请分享工具
     *
     * @param entities 分享工具列表
     */
    void onInviteTools(List<ShareEntity> entities);

    /**
     * 切换title发生
     *
     * @param info 当前选中项目
     */
    void toggleTitle(InviteInfo info);
}
