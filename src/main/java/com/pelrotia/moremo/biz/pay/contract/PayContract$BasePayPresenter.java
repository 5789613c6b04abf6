/*
 * Abstract presenter base for payment flows: subclasses supply checkResult to query a payment's
 * outcome and resetPayCount to zero their query-attempt counter.
 */
package com.pelrotia.moremo.biz.pay.contract;

import com.talvetra.moremo.base.mvp.BasePresenter;

import app.base.mvp.PageContract;
import app.base.mvp.RequestHost;

public abstract class PayContract$BasePayPresenter <Repository extends PageContract,
        View extends RequestHost>
        extends BasePresenter<Repository, View> {
    public abstract void checkResult();

    public abstract void resetPayCount();
}
