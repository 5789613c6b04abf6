/*
 * Abstract presenter for the identity-check screen; it ties the repository and view types, and
 * subclasses start verification from a name and ID number.
 */
package com.pelrotia.moremo.biz.user.realName;

import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.PageContract;

public abstract class VerifyPeopleContract$Presenter<Repository extends PageContract> extends BasePresenter<VerifyPeopleContract$Repository, VerifyPeopleContract$View> {
    public abstract void startVerify(String name, String idCard);
}
