/*
 * View contract for the order payment screen, taking the pay channel as a string and receiving the
 * loaded PayInfoEntity, on top of the shared payment callbacks.
 */
package com.pelrotia.moremo.biz.pay.contract;

import com.pelrotia.moremo.biz.pay.bean.PayInfoEntity;

public interface PayContract$PayView extends PayContract$BasePayView {
    void updatePayType(String type);

    void onPayInfo(PayInfoEntity data);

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
