/*
 * Presenter contract for order payment bound to PayView: initPay loads order info and startPay
 * pays through a channel named by a string.
 */
package com.pelrotia.moremo.biz.pay.contract;

import app.base.mvp.PageContract;

public abstract class PayContract$IPayPresenter <Repository extends PageContract>
        extends PayContract$BasePayPresenter<Repository, PayContract$PayView> {

    public abstract void initPay();

    public abstract void startPay(String channel);
}
