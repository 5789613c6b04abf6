/*
 * View contract for the session home page. It covers tab dots and scrolling, top tips, navigation
 * and fate-entry refresh, page context and visibility, plus the redeclared RequestHost callbacks.
 */
package com.pelrotia.moremo.biz.chat.contract;

import android.app.Activity;

import com.pelrotia.moremo.view.tip.MDDTipParam;

import app.base.mvp.RequestHost;

public interface IMChatSessionHomeContract$View extends RequestHost {

    void refreshNaviRight();

    Activity getPageContext();

    @Override
    boolean isValid();

    void markTabDot(int i, boolean hasUnreadInfo);

    void refreshFateEntryPop();

    void showTopTips(boolean canShow, MDDTipParam param);

    void scrollToTab(int tabIndex);

    /**
     * Works in the same tab-index terms as scrollToTab, so the two can be combined to restore or
     * compare positions.
     */
    int getCurrTabIndex();

    boolean isPageVisiable();

    @Override
    void showToast(CharSequence content);

    @Override
    void onComplete();

    @Override
    void showError();

    @Override
    void showLoading();
}
