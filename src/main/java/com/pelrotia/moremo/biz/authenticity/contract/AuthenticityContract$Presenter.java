/*
 * Abstract presenter pairing the authenticity repository and view types, offering two actions the
 * view can call to start authentication.
 */
package com.pelrotia.moremo.biz.authenticity.contract;

import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.PageContract;

public abstract class AuthenticityContract$Presenter<Repository extends PageContract> extends BasePresenter<AuthenticityContract$Repository,AuthenticityContract$View> {

    public abstract void authenticity();
    public  abstract void faceCollection();
}
