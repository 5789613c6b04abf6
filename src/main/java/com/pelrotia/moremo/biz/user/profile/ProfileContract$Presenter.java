/*
 * Declares what a profile screen needs from its presenter: loading the own profile or another
 * user's, blocking and reporting a user, and a guard-angel action that takes a loaded profile.
 */
package com.pelrotia.moremo.biz.user.profile;

import com.talvetra.moremo.base.mvp.BasePresenter;
import com.pelrotia.moremo.biz.user.profile.bean.ProfileBean;

import app.base.mvp.PageContract;

public abstract class ProfileContract$Presenter<Repository extends PageContract> extends BasePresenter<ProfileContract$Repository, ProfileContract$View> {
    public abstract void block(String userId, int blockStatus);
    public abstract void queryOtherProfile(String userId);
    public abstract void querySelfProfile();
    public abstract void report(String userId);
    /**
     * Takes the whole loaded profile rather than just a user id.
     */
    public abstract void toBeGuardAngel(ProfileBean profileBean);
}
