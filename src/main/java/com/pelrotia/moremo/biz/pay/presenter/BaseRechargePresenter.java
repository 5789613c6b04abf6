/*
 * Drives a recharge from product selection to a confirmed result. onInit builds an ItemAdapter
 * whose clicks select one ProductItemModel row and subscribes to the WeChat result event; startPay
 * orders the selected item and handlePayResult hands the order to the WeChat or Alipay SDK,
 * storing its order id. A successful SDK result resets payCheckCount and schedules checkResult,
 * which queries the server up to three times and passes final statuses to doWithPayResult. That
 * method reloads account data, runs any success callback from the item's extra JSON and notifies
 * the view.
 */
package com.pelrotia.moremo.biz.pay.presenter;

import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.pelrotia.moremo.biz.pay.bean.AliPayResult;
import com.pelrotia.moremo.biz.pay.bean.CheckRechargeResponse;
import com.pelrotia.moremo.biz.pay.bean.CommonPayResponse;
import com.pelrotia.moremo.biz.pay.bean.RechargeChanel;
import com.pelrotia.moremo.biz.pay.bean.RechargeData;
import com.pelrotia.moremo.biz.pay.bean.RechargeItem;
import com.pelrotia.moremo.biz.pay.contract.PayContract$BaseRechargeRepository;
import com.pelrotia.moremo.biz.pay.contract.PayContract$BaseRechargeView;
import com.pelrotia.moremo.biz.pay.contract.PayContract$RechargePresenter;

import app.recycler.adapter.BaseViewHolder;
import app.recycler.adapter.BaseItem;
import app.recycler.adapter.ItemAdapter;
import app.util3.StringUtils;
import app.device.executor.HandlerHelper;
import app.base.mvp.loading.ApiObserver;
import app.session.util.JsonUtils;
import app.session.util.CollectionUtils;
import app.client.core.feature.gift.CacheManager;
import app.wallet.WalletManager;
import app.navigation.action.ActionFactory;
import app.pay.recharge.ProductItemModel;
import app.wechat.WeChatManager;

import io.reactivex.BackpressureStrategy;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public abstract class BaseRechargePresenter<Repo extends PayContract$BaseRechargeRepository, View extends PayContract$BaseRechargeView>
        extends PayContract$RechargePresenter<Repo, View> {
    public static final String KEY_RECHARGE_SOURCE = "key_recharge_source";
    public static final String KEY_RECHARGE_CATEGORY = "key_recharge_category";
    public static final String KEY_RECHARGE_EXTRA = "key_recharge_extra";

    public ItemAdapter payListAdapter;

    /**
     * Status queries made since the last resetPayCount; the retry paths in checkResult stop once
     * it reaches 3.
     */
    private int payCheckCount;
    /**
     * Order id of the last order handed to an SDK; checkResult returns without querying while it
     * is null.
     */
    private String currentOrderId;
    private String category;
    private String extra;
    private String source;
    public RechargeData rechargeData;

    /**
     * Row last marked in resetAndSelectCurrent; startPay does nothing while it is null, and
     * doWithPayResult reads its extra JSON.
     */
    public RechargeItem mSelectRechargeData;

    @Override
    public void onInit() {
        initPayListAdapter();
        initEvent();
    }

    /**
     * Reads the rechargeData field rather than its argument, so that field must be set first;
     * updatePayType is called once per non-null channel in list order, then the balance goes to
     * WalletManager.
     */
    public void onPayInfo(RechargeData data) {
        if (rechargeData.payTypes != null && rechargeData.payTypes.size() > 0) {
            List<RechargeChanel> payTypes = rechargeData.payTypes;
            for (RechargeChanel channel : payTypes) {
                if (channel != null) {
                    mView.updatePayType(channel.type);
                }
            }
        }
        WalletManager.getInstance().updateBalance(rechargeData.balance);
    }

    /**
     * Pay type 1 goes to the WeChat SDK and 2 to the Alipay task; other values start nothing and
     * leave currentOrderId unchanged.
     */
    public void handlePayResult(CommonPayResponse data, int payType) {
        switch (payType) {
            case 1:
                // Stored before launching the SDK so that the later checkResult has an id to
                // query.
                currentOrderId = data.wxPayOrderId;
                WeChatManager.getInstance().sendWxPayRequest(mView.getActivity(), data.partnerId, data.prepayId,
                        data.noncestr, data.timestamp, data.packages, data.sign,
                        "");
                break;
            case 2:
                currentOrderId = data.aliPayOrderId;
                doAlipayTask(data);
                break;
            default:
                break;
        }
    }

    /**
     * Handles the wx_pay_result_status event: 0 schedules the server check, any other value calls
     * doWithPayResult(6), which returns without doing anything.
     */
    private void handleWxPayResultStatus(Integer resultStatus) {
        if (resultStatus == 0) {
            payResultSDKSuccessForCheck();
        } else {
            doWithPayResult(6);
        }
    }

    private void onRechargeItemClick(android.view.View itemView, BaseViewHolder viewHolder, int position, BaseItem data) {
        resetAndSelectCurrent(position);
    }

    /**
     * The null check keeps the adapter and its click listener from being replaced if onInit runs
     * again.
     */
    private void initPayListAdapter() {
        if (payListAdapter == null) {
            payListAdapter = new ItemAdapter();
            payListAdapter.setOnItemClickListener((itemView, viewHolder, position, data) -> {
                onRechargeItemClick(itemView, viewHolder, position, data);
            });
        }
    }

    /**
     * Sets isDefault to 1 on the product row at pos and selects it, and to 0 on every other
     * product row. With three product rows and pos 1, rows 0 and 2 get 0 and row 1 becomes
     * mSelectRechargeData; if pos is a non-product row, all product rows are cleared and the old
     * selection stays. Exceptions are printed, not rethrown.
     */
    private void resetAndSelectCurrent(int pos) {
        try {
            List<?> list = payListAdapter.getDataList();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j) instanceof ProductItemModel) {
                    RechargeItem data = ((ProductItemModel) list.get(j)).getData();
                    if (j == pos) {
                        data.isDefault = 1;
                        mSelectRechargeData = data;
                    } else {
                        data.isDefault = 0;
                    }
                }
                payListAdapter.notifyModelChanged((BaseItem) list.get(j));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resetPayCount() {
        payCheckCount = 0;
    }

    @Override
    public void setPanelParam(Bundle bundle) {
        // A null bundle keeps the previous values; otherwise category falls back to "other" and
        // source and extra to an empty string.
        if (bundle == null) {
            return;
        }
        extra = bundle.getString(KEY_RECHARGE_EXTRA, "");
        category = bundle.getString(KEY_RECHARGE_CATEGORY, "other");
        source = bundle.getString(KEY_RECHARGE_SOURCE, "");
    }

    /**
     * Zeroing the count gives this check three fresh attempts; the first query runs 100 ms later,
     * tagged with hashCode so onDestroy can cancel it.
     */
    public void payResultSDKSuccessForCheck() {
        resetPayCount();
        HandlerHelper.postDelayed(this.hashCode(), this::checkResult, 100);
    }

    /**
     * Result 6 is ignored entirely, with no view callback. Any other value reloads account info,
     * clears CacheManager, runs the selected item's success_cb action if present and then calls
     * onPayFinish, the last two only while the view is valid.
     */
    public void doWithPayResult(int wxResult) {
        if (wxResult != 6) {
            WalletManager.getInstance().loadAccountInfo(null);
            CacheManager.getInstance().clearCache();
            if (mSelectRechargeData != null && !StringUtils.isEmpty(mSelectRechargeData.extra)) {
                // The extra is parsed as a map of strings, and only its success_cb entry is used.
                Map<String, String> extra = JsonUtils.fromJson(mSelectRechargeData.extra, new com.alibaba.fastjson.TypeReference<Map<String, String>>() { }.getType());
                if (!CollectionUtils.isEmpty(extra) && !StringUtils.isEmpty(extra.get("success_cb"))) {
                    if (isViewValid()) {
                        ActionFactory.action(extra.get("success_cb"), mView.getActivity()).execute();
                    }
                }
            }
            if (isViewValid()) {
                mView.onPayFinish(wxResult);
            }
        }
    }

    private void initEvent() {
        // Bound to this presenter as lifecycle owner, so WeChat results posted under this key
        // reach handleWxPayResultStatus while it is active.
        LiveEventBus.get("wx_pay_result_status", Integer.class).observe(this, resultStatus -> {
            handleWxPayResultStatus(resultStatus);
        });
    }

    @Override
    public ItemAdapter getListAdapter() {
        return payListAdapter;
    }

    @Override
    public RechargeItem getSelectRechargeData() {
        return mSelectRechargeData;
    }

    /**
     * Decodes the URL-encoded aliPayMessage as UTF-8 and passes it to PayTask.payV2; the returned
     * map is wrapped in AliPayResult.
     */
    private void doAlipayTask(CommonPayResponse data) {
        subscribe(Flowable.create(new FlowableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(FlowableEmitter<Map<String, String>> emitter) throws Exception {
                String payInfo = URLDecoder.decode(data.aliPayMessage, "UTF-8");
                if (isViewValid() && mView.getActivity() != null) {
                    // Nothing is emitted when the view is invalid or has no Activity, so onSuccess
                    // does not run in that case.
                    emitter.onNext(new PayTask(mView.getActivity()).payV2(payInfo, true));
                }
            }
        }, BackpressureStrategy.ERROR), new ApiObserver<Map<String, String>>(mView, true) {
            @Override
            public void onSuccess(Map<String, String> data) {
                if (data != null) {
                    AliPayResult result = new AliPayResult(data);
                    String resultStatus = result.getResultStatus();
                    // Codes 9000, 8000 and 6004 start the server check; any other code goes to
                    // doWithPayResult(6), which ends the flow silently.
                    switch (resultStatus) {
                        case "9000":
                        case "8000":
                        case "6004":
                            payResultSDKSuccessForCheck();
                            break;
                        default:
                            doWithPayResult(6);
                    }
                }
            }
        });
    }

    @Override
    public void startPay(int payType) {
        if (mSelectRechargeData == null) return;

        // The order uses the selected item's productId and type plus the chosen payType, which
        // handlePayResult also switches on.
        subscribe(mRepository.doRecharge(mSelectRechargeData.productId, payType, mSelectRechargeData.type),
                new ApiObserver<ApiResponseEntity<CommonPayResponse>>(mView, true) {
                    @Override
                    public void onSuccess(ApiResponseEntity<CommonPayResponse> data) {
                        if (data != null && data.getData() != null) {
                            handlePayResult(data.getData(), payType);
                        }
                    }
                });
    }

    @Override
    public void checkResult() {
        if (currentOrderId == null) return;
        subscribe(mRepository.checkRecharge(currentOrderId), new ApiObserver<ApiResponseEntity<CheckRechargeResponse>>(mView, true) {

            // A failed request counts as one attempt and re-queries at once, without delay, until
            // three attempts are made; after that the view is not notified.
            @Override
            public void onRequestFailed(int code, int subCode, String msg) {
                super.onRequestFailed(code, subCode, msg);
                payCheckCount++;
                if (payCheckCount < 3) {
                    checkResult();
                }
            }

            // Status 3 is re-queried at once: after a reset, answers 3, 3, 3 raise the count to 1,
            // 2, 3, and the third calls doWithPayResult(3). Statuses 5 and 6 are reported
            // directly; other statuses end polling with no callback.
            @Override
            public void onSuccess(ApiResponseEntity<CheckRechargeResponse> data) {
                payCheckCount++;
                if (data != null && data.getData() != null) {
                    switch (data.getData().status) {
                        case 3:
                            if (payCheckCount < 3) {
                                checkResult();
                            } else {
                                doWithPayResult(3);
                            }
                            break;

                        case 5:
                        case 6:
                            doWithPayResult(data.getData().status);
                            break;
                    }
                } else {
                    // An empty response is retried like a failure, with no callback after the
                    // third attempt.
                    if (payCheckCount < 3) {
                        checkResult();
                    }
                }
            }

            // A thrown error counts as an attempt but starts no further query.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                payCheckCount++;
            }
        });
    }

    /**
     * Removes pending checkResult runnables posted under this presenter's hashCode.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        HandlerHelper.cancelAllRunnables(this.hashCode());
    }

    public String getCategory() {
        return category;
    }

    public String getSource() {
        return source;
    }

    public String getExtra() {
        return extra;
    }

}
