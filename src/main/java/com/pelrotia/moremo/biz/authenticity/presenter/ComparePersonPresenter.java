/*
 * Checks whether the logged-in user matches a certification person id. setData stores personId and
 * the upload flag from the Intent. onInit refreshes user info, and handleUserInfo derives guid and
 * the avatar URL, optionally uploads the person id, and starts the comparison. The comparison
 * outcome becomes state 1 or 0, which is uploaded with the stored guid, then shown on the view and
 * saved through AuthUtils. personId must already be set when user info arrives, or no comparison
 * starts.
 */
package com.pelrotia.moremo.biz.authenticity.presenter;

import android.content.Intent;

import com.galravan.mdlog.MDLog;
import com.talvetra.mncertification.MNFCService;
import com.talvetra.mncertification.resultbean.CompareResult;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.authenticity.contract.ComparePersonContract$Presenter;
import com.pelrotia.moremo.biz.authenticity.repository.ComparepersonRepository;
import com.pelrotia.moremo.biz.user.entity.UserEntity;
import com.pelrotia.moremo.utils.ImageLoaderHelper;

import app.auth.util.AuthUtils;
import app.util3.StringUtils;
import app.samecity.UserUtils;
import app.base.mvp.loading.ApiObserver;
import lib.media.certification.listener.CompareListener;

public class ComparePersonPresenter extends ComparePersonContract$Presenter<ComparepersonRepository> {
    /**
     * Read from the Intent in setData; when true, the person id is also uploaded before the
     * comparison starts.
     */
    private boolean needUploadPersonId;
    private UserEntity userInfo;
    /**
     * Avatar id of the current user. This field, not the parameter of the same name in
     * comparePersonWithUrl, is what uploadAuthStatus receives.
     */
    private String guid;
    /**
     * Avatar URL built from guid; it is the first argument handed to the comparison.
     */
    private String avatar;
    private String personId;
    public String getAvatar() {
        return avatar;
    }
    public UserEntity getUserInfo() {
        return userInfo;
    }
    @Override
    public void onInit() {
          // The refreshed user entity arrives in a callback, so every step that depends on guid
          // happens in handleUserInfo, not here.
          UserUtils.updateUserInfo(mCompositeDisposable,userEntity -> {
              handleUserInfo(userEntity);
          });

    }

    private void handleUserInfo(UserEntity userEntity) {
        this.userInfo = userEntity;
         // A failure here is only logged, so guid or avatar may stay unset. An empty avatar later
         // makes comparePersonWithUrl report state 0.
         try {
             guid = userEntity.getAvatarId();
             avatar=ImageLoaderHelper.generateRealManUrlByString(true,guid);
         } catch (Exception e) {
             e.printStackTrace();
         }
         MDLog.e("auth","guid："+guid+"\n，avatar:"+avatar);
         // Without a person id nothing is uploaded or compared, but the view is still told that
         // user info arrived.
         if (StringUtils.isNotEmpty(personId)) {
             if (needUploadPersonId) {
                 uploadPersonId(personId);
             }
             comparePersonWithUrl(avatar, personId);
         }
         if (isViewValid()) {
             mView.onUserInfo();
         }
     }

    @Override
    public void comparePersonWithUrl(String guid, String personId) {
         // Missing input ends the check with state 0 on the view, without calling the SDK or
         // uploading anything.
         if (StringUtils.isEmpty(guid) || StringUtils.isEmpty(personId)) {
             if (isViewValid()) {
                 mView.dealWithAuthStatus(0);
             }
             return;
         }
         MNFCService.getInstance().comparePersonWithUrl(guid, personId, new CompareListener() {
             @Override
             public void onSuccess(CompareResult result) {
                 MDLog.e("auth","result.score"+result.score+"，result.qualityCode"+result.qualityCode+"，result.personId"+result.personId);

                 // Example: a score of 0.5 reports state 1 and 0.3 reports state 0. The stored
                 // guid field is sent, not the URL this method received.
                 if (result != null && result.score >= 0.43) {
                     uploadAuthStatus(1, ComparePersonPresenter.this.guid, personId);
                 } else {
                     uploadAuthStatus(0, ComparePersonPresenter.this.guid, personId);
                 }
             }

             @Override
             public void onFailure(int errorCode, String errorMessage) {
                 MDLog.e("auth","ERROR:"+errorCode+","+errorMessage);

                 // An SDK failure counts as a failed match and is still uploaded as state 0.
                 uploadAuthStatus(0, ComparePersonPresenter.this.guid, personId);
             }
         });
     }

     @Override
    public void setData(Intent intent) {
        if (intent == null) return;
         personId = intent.getStringExtra("key_persionid");
         needUploadPersonId = intent.getBooleanExtra("key_need_upload_persionid", false);
    }

     @Override
    public void uploadAuthStatus(int state, String guid, String personId) {
         // An empty guid or person id, or a detached view, drops the upload silently, and the view
         // then gets no dealWithAuthStatus call.
         if (StringUtils.isEmpty(guid)
           || StringUtils.isEmpty(personId)
           || !isViewValid())
         return;
         subscribe(mRepository.uploadAuthStatus(state, guid, personId), new ApiObserver<ApiResponseEntity>(mView,true) {
         @Override
         public void onFailed(int errorType, int errorCode, String errorMessage) {
                 // After the base observer's own failure handling, the view is shown state 0,
                 // whatever state was being sent.
                 super.onFailed(errorType, errorCode, errorMessage);
        if (isViewValid()) {
        mView.dealWithAuthStatus(0);
         }
     }

         @Override
         public void onSuccess(ApiResponseEntity entity) {
         // The view is updated only if attached, but the state is saved through AuthUtils either
         // way.
         if (isViewValid()) {
        mView.dealWithAuthStatus(state);
         }
         AuthUtils.saveAuthStatus(personId, guid, state);
    }
         });
     }

     @Override
    public void uploadPersonId(String personId) {
         // No request host is given, so this upload does not depend on the view. Only on success
         // is the person id saved through AuthUtils.
         subscribe(mRepository.uploadAuthPersonId(personId), new ApiObserver<ApiResponseEntity>(null) {
         @Override
         public void onSuccess(ApiResponseEntity entity) {
         AuthUtils.saveAuthenticityPersonId(personId);
    }
    });
  }
}
