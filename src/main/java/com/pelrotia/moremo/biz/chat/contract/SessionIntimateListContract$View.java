/*
 * View contract for the intimate list. It covers refresh and load-more state callbacks, tip
 * placement at a position, the visible item range and the context, plus the redeclared RequestHost
 * callbacks.
 */
package com.pelrotia.moremo.biz.chat.contract;

import android.content.Context;
import android.util.Pair;

import app.base.mvp.RequestHost;

public interface SessionIntimateListContract$View extends RequestHost {

    void completeLoadMore();

    void completeRefresh();

    Context getContext();

    @Override
    boolean isValid();

    void loadMoreFailed();

    @Override
    void onComplete();

    void onLoadMoreComplete();

    @Override
    void showError();

    void showLoadMoreStart();

    @Override
    void showLoading();

    /**
     * Whether the position counts as valid is decided by the implementation, not by the caller.
     */
    void showTipAtPosiIfValid(int posi);

    @Override
    void showToast(CharSequence message);

    void showRefreshingView();

    Pair<Integer, Integer> getItemRangeOnWindow();

}
