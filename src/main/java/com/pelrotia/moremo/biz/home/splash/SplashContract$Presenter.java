/*
 * Abstract splash presenter bound to the splash repository and view, declaring the startup entry
 * point and the login-state routing step.
 */
package com.pelrotia.moremo.biz.home.splash;

import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.PageContract;

public abstract class SplashContract$Presenter<Repository extends PageContract>
        extends BasePresenter<SplashContract$Repository, SplashContract$View> {

    /**
     * 获取登陆态
     */
    public abstract void getLoginState();

    public abstract void init();

}
