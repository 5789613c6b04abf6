/*
 * View contract for logoff verification, adding onLogoff to RequestHost's loading, error,
 * completion, toast and validity callbacks.
 */
package com.pelrotia.moremo.biz.user.logoff;

import app.base.mvp.RequestHost;

public interface LogoffContract$LogoffVerifyView extends RequestHost {
    void onLogoff();

    @Override
    boolean isValid();

    @Override
    void onComplete();

    @Override
    void showError();

    @Override
    void showLoading();

    @Override
    void showToast(CharSequence message);
}
