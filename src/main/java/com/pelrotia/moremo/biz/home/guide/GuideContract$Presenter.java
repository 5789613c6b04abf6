/*
 * Abstract guide-screen presenter tying the guide repository and view contracts together, adding a
 * phone-login entry point.
 */
package com.pelrotia.moremo.biz.home.guide;

import com.talvetra.moremo.base.mvp.BaseMVPActivity;
import com.talvetra.moremo.base.mvp.BasePresenter;

public abstract class GuideContract$Presenter<Repository> extends BasePresenter<GuideContract$Repository, GuideContract$View> {
    public abstract void loginByPhone(BaseMVPActivity activity);
}
