/*
 * Callbacks the splash presenter uses to route a logged-in or logged-out user.
 */
package com.pelrotia.moremo.biz.home.splash;

import app.base.mvp.RequestHost;
import app.splash.model.SplashInfo;

public interface SplashContract$View extends RequestHost {

    void onUserLogin(SplashInfo info);

    void onUserLogout();
}
