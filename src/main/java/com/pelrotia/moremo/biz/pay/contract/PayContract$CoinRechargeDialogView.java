/*
 * View contract for the coin recharge dialog, extending the recharge view with a tips text, a
 * startDanmu hook and a list of recharge campaigns to show.
 */
package com.pelrotia.moremo.biz.pay.contract;

import com.pelrotia.moremo.biz.pay.bean.RechargeCampaignEntity;

import java.util.List;

public interface PayContract$CoinRechargeDialogView extends PayContract$BaseRechargeView {
    void showTips(String tips);

    void startDanmu();

    void showCampaigns(List<RechargeCampaignEntity> campaigns);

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
