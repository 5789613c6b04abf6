/*
 * View contract for the recharge panel: freshFixedAmount receives a RechargeItem to show and
 * toggleViewByType switches the layout by an integer type.
 */
package com.pelrotia.moremo.biz.pay.contract;

import com.pelrotia.moremo.biz.pay.bean.RechargeItem;

public interface PayContract$RechargePanelView extends PayContract$BaseRechargeView {
    void freshFixedAmount(RechargeItem data);
    void toggleViewByType(int type);

    @Override
    boolean isValid();

    @Override
    void onComplete();

    @Override
    void showError();

    @Override
    void showLoading();

    @Override
    void showToast(CharSequence text);
}
