/*
 * Uploads a local photo. The path is wrapped as an image/jpg request body and sent in the
 * multipart form field "photo" under the file's own name. The repository call is then subscribed,
 * so the view hears of success.
 */
package com.pelrotia.moremo.biz.authenticity.presenter;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.authenticity.contract.AuthenticityUploadContract$Presenter;
import com.pelrotia.moremo.biz.authenticity.repository.AuthenticityUploadPhotoRepository;

import app.util3.StringUtils;
import app.base.mvp.loading.ApiObserver;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AuthenticityUploadPhotoPresenter extends AuthenticityUploadContract$Presenter<AuthenticityUploadPhotoRepository> {
    @Override
    public void uploadPhoto(String filePath) {
        // An empty path or a detached view makes the whole call a no-op, and no error is reported
        // to the view.
        if(StringUtils.isNotEmpty(filePath)&&isViewValid()){

            File file = new File(filePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("photo", file.getName(),requestFile);
            subscribe(mRepository.uploadPhoto(body), new ApiObserver<ApiResponseEntity>(mView,true) {
                @Override
                public void onSuccess(ApiResponseEntity entity) {
                    // The view may detach while the upload runs, so validity is checked again
                    // before the success callback.
                    if (isViewValid()) {
                        mView.uploadPhotoSuccess();
                    }
                }
            });

        }
    }
}
