/*
 * View contract notified when user info arrives and when an authentication state has been settled.
 */
package com.pelrotia.moremo.biz.authenticity.contract;

import app.base.mvp.RequestHost;

public interface ComparePersonContract$View extends RequestHost {
    //获取到用户信息
    void onUserInfo();

    //认证状态
    void dealWithAuthStatus(int state);
}
