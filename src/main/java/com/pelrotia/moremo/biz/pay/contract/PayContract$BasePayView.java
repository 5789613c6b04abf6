/*
 * View contract shared by payment screens: onPayFinish receives the final result code, getActivity
 * supplies the Activity that payment SDK calls need, and the RequestHost callbacks are redeclared
 * here.
 */
package com.pelrotia.moremo.biz.pay.contract;

import android.app.Activity;

import app.base.mvp.RequestHost;

public interface PayContract$BasePayView extends RequestHost {
    void onPayFinish(int result);

    @Override
    void showToast(CharSequence resId);

    Activity getActivity();

    @Override
    boolean isValid();

    @Override
    void onComplete();

    @Override
    void showError();

    @Override
    void showLoading();
}
