/*
 * Abstract presenter for matching the user's photo against a certification person id. setData
 * reads the inputs from an Intent, comparePersonWithUrl runs the comparison, and the two upload
 * methods pass the outcome on through the repository.
 */
package com.pelrotia.moremo.biz.authenticity.contract;

import android.content.Intent;

import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.PageContract;

public abstract class ComparePersonContract$Presenter<Repository extends PageContract> extends BasePresenter<ComparePersonContract$Repository, ComparePersonContract$View> {

    public abstract void comparePersonWithUrl(  String guid, String personId);

     public abstract void setData(Intent intent);

    public abstract void uploadAuthStatus(int state, String guid, String personId);

     public abstract void uploadPersonId(String personId);

}
