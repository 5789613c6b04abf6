/*
 * Declares the presenter side of the invite page, bound to the invite view. Subclasses read launch
 * parameters, fetch invite texts and backgrounds for a pager, and track the selected page. They
 * also offer share tools, save the selected card as a file and report invite actions.
 */
package com.pelrotia.moremo.biz.share.constract;

import android.content.Intent;

import com.talvetra.moremo.base.mvp.BasePresenter;
import com.pelrotia.moremo.biz.share.entity.InviteInfo;

import app.base.mvp.PageContract;
import app.common.Callback2.ResultCallback;
import invite.pager.InvitePagerAdapter;

import java.io.File;

/**
 * The Repository type parameter is any PageContract and is passed straight through to
 * BasePresenter as its repository type.
 */
public abstract class InviteContract$Presenter<Repository extends PageContract> extends BasePresenter<Repository, InviteContract$View> {

    /**
     * 初始化页面数据
     *
     * @param intent 请求参数
     */
    public abstract void initParam(Intent intent);

    /**
     * 创建ViewPager的Adapter
     *
     * @return InvitePagerAdapter
     */
    public abstract InvitePagerAdapter createAdapter();

    /**
     * 获取邀请文字和邀请背景图
     */
    public abstract void getInviteInfo();

    /**
     * 获取当前选中的邀请信息
     *
     * @return 当前选中项
     */
    public abstract InviteInfo getCurrInviteInfo();

    /**
     * 初始化分享工具
     */
    public abstract void initInviteTools();

    /**
     * 选中View pager项目
     *
     * @param posi 选中下标
     */
    public abstract void onPageChanged(int posi);

    /**
     * 保存当前选择项目
     *
     * @param resultCallback 保存结果
     */
    public abstract void saveCurrSelectedImage(ResultCallback<File> resultCallback);

    /**
     * 上传邀请行为
     *
     * @param action 邀请操作行为
     */
    public abstract void uploadInviteAction(String action);
}
