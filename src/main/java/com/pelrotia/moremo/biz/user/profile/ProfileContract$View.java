/*
 * Lists the profile screen callbacks: filling the UI from a ProfileBean, with a flag that tells
 * the own profile from another user's, and setting whether the bottom button shows and is enabled.
 */
package com.pelrotia.moremo.biz.user.profile;

import com.pelrotia.moremo.biz.user.profile.bean.ProfileBean;

import app.base.mvp.RequestHost;

public interface ProfileContract$View extends RequestHost {
    void initBottomBtnStatus(boolean show, boolean enable);
    void initProfileUI(ProfileBean profileBean, boolean isSelf);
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
}
