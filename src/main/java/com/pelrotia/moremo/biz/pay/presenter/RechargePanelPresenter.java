/*
 * Drives a recharge panel that shows either one fixed recharge item or a selectable item list.
 * setPanelParam reads the needed coin amount, a product id and a panel mode from a Bundle, so it
 * must run before onPayInfo for them to count. onPayInfo receives the recharge list, looks up the
 * item with the wanted product id, and falls back to the list mode when the fixed mode finds no
 * match. In both modes the chosen item ends in mSelectRechargeData, a field of the base presenter.
 * track then reports the panel exposure with the product ids offered.
 */
package com.pelrotia.moremo.biz.pay.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.talvetra.mmstatistics.event.ExposureEvent;
import com.pelrotia.moremo.biz.pay.CoinRechargePanelItemModel;
import com.pelrotia.moremo.biz.pay.bean.RechargeData;
import com.pelrotia.moremo.biz.pay.bean.RechargeItem;
import com.pelrotia.moremo.biz.pay.contract.PayContract$RechargePanelView;
import com.pelrotia.moremo.statistics.StasticsUtils;
import com.pelrotia.moremo.statistics.entity.GIOParams;

import app.util3.StringUtils;
import app.statistics.constants.ExposureActions;
import app.statistics.constants.ExposurePages;
import app.util3.ResourceUtils;
import app.session.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargePanelPresenter extends BaseCoinRechargePresenter<PayContract$RechargePanelView> {
    /**
     * Item whose productId equals productId; it stays null when productId is empty or no item
     * matches.
     */
    private RechargeItem mNeedRechargeData;
    /**
     * Mode 1 shows the single matched item; any other value takes the list branch in onPayInfo.
     */
    private int panelModel;
    private String productId;
    /**
     * When positive, the list mode preselects the first item worth at least this many coins.
     */
    private long needCoin;

    @Override
    public void onPayInfo(RechargeData entity) {
        super.onPayInfo(entity);
        // Matching needs a non-empty product id and a non-empty list, and the first matching item
        // wins.
        if (!StringUtils.isEmpty(productId) && !CollectionUtils.isEmpty(entity.items)) {
            for (RechargeItem item : entity.items) {
                if (TextUtils.equals(item.productId, productId)) {
                    mNeedRechargeData = item;
                    break;
                }
            }
        }
        if (panelModel == 1 && mNeedRechargeData == null) {
            //匹配不到，直接做兜底，切到另一个面板
            panelModel = 2;
        }
        // The view is only updated while attached, but track below still runs when it is not.
        if (isViewValid()) {
            mView.toggleViewByType(panelModel);
            if (panelModel == 1) {
                mView.freshFixedAmount(mNeedRechargeData);
                // In fixed mode the matched item becomes the selection directly, with no list
                // built.
                mSelectRechargeData = mNeedRechargeData;
            } else {
                freshItemList(entity);
            }
        }
        track();
    }

    @Override
    public void setPanelParam(Bundle data) {
        super.setPanelParam(data);
        if (data == null) {
            return;
        }
        // Missing keys give 0 coins, an empty product id and mode 2, so the panel shows the plain
        // list with no preselection; a null Bundle returns early and leaves the fields as they
        // were, so a first call leaves panelModel at 0, which also takes the list branch.
        needCoin = data.getLong("key_nee_coin", 0);
        productId = data.getString("key_product_id", "");
        panelModel = data.getInt("key_pay_type", 2);
    }

    private void freshItemList(RechargeData data) {
        if (data == null) {
            return;
        }
        // The balance is shown even when the item list turns out to be empty.
        mView.updateBalanceDesc(data.balance);
        if (CollectionUtils.isEmpty(data.items)) {
            return;
        }
        List modelList = new ArrayList<>(data.items.size());

        RechargeItem itemSelected = null;
        // With no coin target and no matched item, the server's isDefault flags are kept, and the
        // last item flagged 1 becomes the selection.
        if (needCoin <= 0 && mNeedRechargeData == null) {
            for (RechargeItem item : data.items) {
                CoinRechargePanelItemModel model = new CoinRechargePanelItemModel(item);
                if (item.isDefault == 1) {
                    mSelectRechargeData = item;
                }
                modelList.add(model);
            }
        } else {
            //1.进页面选中对应的金额
            for (RechargeItem item : data.items) {
                CoinRechargePanelItemModel model = new CoinRechargePanelItemModel(item);
                // Clears the server's default flags, so at most one item ends up flagged below.
                item.isDefault = 0;
                if (itemSelected == null) {
                    //选中
                    if (mNeedRechargeData != null && TextUtils.equals(mNeedRechargeData.productId, item.productId)) {
                        item.isDefault = 1;
                        itemSelected = item;
                        mSelectRechargeData = item;
                    } else {
                        if (needCoin > 0 && item.coin >= needCoin) {
                            item.isDefault = 1;
                            itemSelected = item;
                            mSelectRechargeData = item;
                        }
                    }
                }
                modelList.add(model);
            }
        }
        payListAdapter.updateDataList(modelList);
    }

    private void track() {
        // Becomes the product ids joined with a trailing comma, such as "a,b,", or stays null when
        // the inherited rechargeData holds no items.
        String items = null;
        if (rechargeData != null && !CollectionUtils.isEmpty(rechargeData.items)) {
            StringBuilder builder = new StringBuilder();
            for (RechargeItem item : rechargeData.items) {
                builder.append(item.productId).append(",");
            }
            items = builder.toString();
        }
        // The same source, items and type 1 values go to both the GIO tracker and the exposure
        // event.
        StasticsUtils.track("paypage_show", new GIOParams()
                .put("source", ResourceUtils.checkValue(getCategory()))
                .put("source_biz", ResourceUtils.checkValue(getSource()))
                .put("items", ResourceUtils.checkValue(items))
                .put("type", "1"));

        ExposureEvent.create(ExposureEvent.Type.Normal)
                .page(ExposurePages.rechargePanel)
                .action(ExposureActions.rechargeShow)
                .putExtra("category", ResourceUtils.checkValue(getCategory()))
                .putExtra("source", ResourceUtils.checkValue(getSource()))
                .putExtra("items", ResourceUtils.checkValue(items))
                .putExtra("type", 1)
                .submit();
    }
}
