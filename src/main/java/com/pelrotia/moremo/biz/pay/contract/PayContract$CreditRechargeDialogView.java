/*
 * View contract for the credit recharge dialog: receives CreditRechargeData to display and a
 * callback when an exchange finishes, besides the base recharge view callbacks.
 */
package com.pelrotia.moremo.biz.pay.contract;

import com.pelrotia.moremo.biz.pay.bean.CreditRechargeData;

public interface PayContract$CreditRechargeDialogView extends PayContract$BaseRechargeView {
    void onCreditRechargeInfo(CreditRechargeData data);

    void onExchangeFinish();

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
