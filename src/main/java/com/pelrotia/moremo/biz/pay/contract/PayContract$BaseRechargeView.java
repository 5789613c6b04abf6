/*
 * View contract for recharge screens, adding balance text updates and a pay-type callback that the
 * recharge presenter calls once for each available channel.
 */
package com.pelrotia.moremo.biz.pay.contract;

public interface PayContract$BaseRechargeView extends PayContract$BasePayView {
    void updateBalanceDesc(long balance);

    void updatePayType(int type);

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
