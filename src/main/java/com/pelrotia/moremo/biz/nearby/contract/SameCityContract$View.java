/*
 * Lists the callbacks the same-city presenter uses to drive its screen: progress and completion of
 * refresh and load-more, setting the list adapter, scrolling and toasts. It extends RequestHost,
 * and several of its methods are redeclared from there.
 */
package com.pelrotia.moremo.biz.nearby.contract;

import android.app.Activity;

import app.base.mvp.RequestHost;
import app.recycler.adapter.ItemAdapter;

public interface SameCityContract$View extends RequestHost {
    void completeLoadMore();

    void completeRefresh();

    Activity getContext();

    @Override
    boolean isValid();

    void loadMoreFailed();

    @Override
    void onComplete();

    void refreshNaviRight();

    void scrollToTop();

    /**
     * The presenter supplies the ItemAdapter that the list shows.
     */
    void setAdapter(ItemAdapter adapter);

    @Override
    void showError();

    void showLoadMoreStart();

    @Override
    void showLoading();

    void showRefreshingView();

    @Override
    void showToast(CharSequence charSequence);
}
