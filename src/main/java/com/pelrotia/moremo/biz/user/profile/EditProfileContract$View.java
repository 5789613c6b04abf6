/*
 * Lists the screen callbacks the edit-profile presenter drives, adding showUploading to the shared
 * request-host ones.
 */
package com.pelrotia.moremo.biz.user.profile;

import app.base.mvp.RequestHost;

public interface EditProfileContract$View extends RequestHost {
    @Override
    boolean isValid();
    @Override
    void onComplete();
    @Override
    void showError();
    @Override
    void showLoading();
    @Override
    void showToast(CharSequence charSequence);
    void showUploading();
}
