/*
 * Runs one-tap phone login for the guide screen. PhoneNumHelper first fetches the phone number. On
 * success, the resulting LoginBean goes to the view's LoginHelper, together with a LoginCallback
 * bound to the same activity. If the number cannot be obtained, or no repository is attached, the
 * user is sent to the regular login screen instead.
 */
package com.pelrotia.moremo.biz.home.guide.presenter;

import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.pelrotia.moremo.biz.home.guide.GuideContract$Presenter;
import com.pelrotia.moremo.biz.home.guide.repository.GuideRepository;
import com.pelrotia.moremo.biz.user.login.LoginHelper;
import com.pelrotia.moremo.biz.user.login.bean.LoginBean;

import shared.app.core.biz.home.guide.presenter.LoginCallback;
import shared.app.core.helper.phone.PhoneNumHelper;
import app.navigation.AppNavigator;

public class GuidePresenter extends GuideContract$Presenter<GuideRepository>  {

    @Override
    public void loginByPhone(BaseMVPActivity activity) {
        PhoneNumHelper.getPhoneNum(activity, new PhoneNumHelper.PhoneNumCallback() {
            @Override
            public void failed(String message) {
                AppNavigator.startLoginActivity(activity);
            }

            @Override
            public void success(LoginBean loginBean) {
                // Tags the bean with login type 3 before it is submitted.
                loginBean.setType(3);
                // Without a repository the flow falls back to the login screen and makes no login
                // attempt.
                if(mRepository == null){
                    AppNavigator.startLoginActivity(activity);
                    return;
                }
                LoginHelper loginHelper = mView.getLoginHelper();
                loginHelper.doLogin(loginBean, new LoginCallback(activity));
            }
        });
    }
}
