/*
 * Abstract presenter for uploading one photo, given as a local file path, through the upload
 * repository and view.
 */
package com.pelrotia.moremo.biz.authenticity.contract;

import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.PageContract;

public abstract class AuthenticityUploadContract$Presenter<Repository extends PageContract> extends BasePresenter<AuthenticityUploadContract$Repository,AuthenticityUploadContract$View> {
    public abstract void uploadPhoto(String filePath);

}
