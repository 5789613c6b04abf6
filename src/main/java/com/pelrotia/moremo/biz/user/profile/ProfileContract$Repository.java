/*
 * Declares the profile screen's server calls: blocking yields a BlockResponse, both profile
 * queries yield a ProfileBean, and replaceAngel and report return ApiResponseEntity with no type
 * argument.
 */
package com.pelrotia.moremo.biz.user.profile;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.user.profile.bean.BlockResponse;
import com.pelrotia.moremo.biz.user.profile.bean.ProfileBean;

import app.base.mvp.PageContract;

import reactive.core.ApiObservable;

public interface ProfileContract$Repository extends PageContract {
    ApiObservable<ApiResponseEntity<BlockResponse>> block(String userId, int blockStatus);
    ApiObservable<ApiResponseEntity<ProfileBean>> queryOtherProfile(String userId);
    ApiObservable<ApiResponseEntity<ProfileBean>> querySelfProfile();
    /**
     * Both arguments are handed on as given; the meaning of type is not defined here.
     */
    ApiObservable<ApiResponseEntity> replaceAngel(String userId, int type);
    ApiObservable<ApiResponseEntity> report(String userId);
    @Override
    void onCleared();
}
