/*
 * Presenter contract for recharge screens: subclasses load a pay list into an ItemAdapter, track
 * the selected RechargeItem, take panel parameters from a Bundle and start payment by integer pay
 * type.
 */
package com.pelrotia.moremo.biz.pay.contract;

import android.os.Bundle;

import com.pelrotia.moremo.biz.pay.bean.RechargeItem;

import app.recycler.adapter.ItemAdapter;
import app.base.mvp.PageContract;

public abstract class PayContract$RechargePresenter <Repository extends PageContract,
        View extends PayContract$BaseRechargeView>
        extends PayContract$BasePayPresenter<Repository, View> {

    public abstract void loadPayList();

    public abstract ItemAdapter getListAdapter();

    public abstract RechargeItem getSelectRechargeData();

    public abstract void setPanelParam(Bundle bundle);

    public abstract void startPay(int payType);
}
