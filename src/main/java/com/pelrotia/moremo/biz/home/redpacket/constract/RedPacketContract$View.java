/*
 * Callbacks the red packet presenter drives. getRedPacketSuccess receives the award, and the
 * RequestHost methods report loading, completion, errors and whether the view is still usable.
 */
package com.pelrotia.moremo.biz.home.redpacket.constract;

import com.pelrotia.moremo.biz.home.redpacket.bean.RedPacketResult;

import app.base.mvp.RequestHost;

public interface RedPacketContract$View extends RequestHost {
    void getRedPacketSuccess(RedPacketResult redPacketResult);

    @Override
    boolean isValid();

    @Override
    void onComplete();

    @Override
    void showError();

    @Override
    void showLoading();

    @Override
    void showToast(CharSequence charSequence);
}
