/*
 * Declares the server calls behind profile editing, each returned as an ApiObservable that the
 * presenter subscribes to.
 */
package com.pelrotia.moremo.biz.user.profile;

import android.graphics.Bitmap;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.user.profile.bean.EditProfileBean;
import com.pelrotia.moremo.biz.user.profile.bean.ProfileEditResponse;

import app.base.mvp.PageContract;

import reactive.core.ApiObservable;

public interface EditProfileContract$Repository extends PageContract {
    ApiObservable<ApiResponseEntity<ProfileEditResponse>> saveUserProfile(EditProfileBean editProfileBean);
    /**
     * EditProfilePresenter passes the compressed video path, its thumbnail and the duration in
     * whole seconds.
     */
    ApiObservable<ApiResponseEntity<ApiResponseNonDataWareEntity>> uploadVideo(String videoFile, Bitmap bitmap, int duration);
    @Override
    void onCleared();
}
