/*
 * Presenter contract for the intimate session list, bound to its own repository and view.
 * Subclasses load data, check whether data should be loaded, and record that a tip was shown.
 */
package com.pelrotia.moremo.biz.chat.contract;

import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.PageContract;

public abstract class SessionIntimateListContract$IIntimateListPresenter<Repository extends PageContract> extends BasePresenter<SessionIntimateListContract$Repository, SessionIntimateListContract$View> {

    public abstract void loadData(int i);

    public abstract void checkData2Load();

    public abstract void markTipShown();
}
