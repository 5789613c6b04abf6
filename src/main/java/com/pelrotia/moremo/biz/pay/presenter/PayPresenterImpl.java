/*
 * Pays an existing order through a chosen channel and then polls the server for the outcome.
 * setParams fills category, order id, extra and source from a Bundle; initPay loads order info for
 * the view, startPay creates a channel payment, and handlePayResult launches the WeChat or Alipay
 * SDK and stores the channel order id and channel that checkResult later sends. After SDK success,
 * payResultSDKSuccessForCheck resets the counter and polls, first after 100 ms and then every 300
 * ms, for at most three queries. Outcomes reach the view only through onPayFinish.
 */
package com.pelrotia.moremo.biz.pay.presenter;

import android.os.Bundle;

import com.alipay.sdk.app.PayTask;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.pay.bean.AliPayResult;
import com.pelrotia.moremo.biz.pay.bean.CheckRechargeResponse;
import com.pelrotia.moremo.biz.pay.bean.CommonPayResponse;
import com.pelrotia.moremo.biz.pay.bean.PayInfoEntity;
import com.pelrotia.moremo.biz.pay.contract.PayContract$IPayPresenter;
import com.pelrotia.moremo.biz.pay.contract.PayContract$PayView;
import com.pelrotia.moremo.biz.pay.repositroy.PayRepositoryImpl;

import app.util3.StringUtils;
import app.device.executor.HandlerHelper;
import app.base.mvp.loading.ApiObserver;
import app.wechat.WeChatManager;

import io.reactivex.BackpressureStrategy;

import java.net.URLDecoder;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

public class PayPresenterImpl extends PayContract$IPayPresenter<PayRepositoryImpl> {
    private String category;
    private String sourceOrderId;
    private String extra;
    private String source;
    /**
     * Channel order id from the last handlePayResult with a known channel; checkResult reports
     * result 0 at once while it is empty.
     */
    private String chanelOrderId;
    /**
     * Channel of the last handlePayResult call, sent with each status query.
     */
    private String selectedPayChannel;

    //<editor-fold desc="检查支付支付结果">
    public void payResultSDKSuccessForCheck() {
        // Restarts the attempt count and runs the first query 100 ms later.
        resetPayCount();
        checkDelay(100);
    }

    private void checkDelay() {
        checkDelay(300);
    }

    /**
     * Negative delays become 0; tagging with hashCode lets onDestroy cancel the pending query.
     */
    private void checkDelay(final int delay) {
        HandlerHelper.postDelayed(hashCode(), this::checkResult, Math.max(0, delay));
    }


    /**
     * Only forwards the result to a valid view, with no wallet or cache refresh as in the recharge
     * presenter.
     */
    private void doWithPayResult(int result) {
        if (isViewValid()) {
            mView.onPayFinish(result);
        }
    }

    private int payCheckCount;

    @Override
    public void resetPayCount() {
        payCheckCount = 0;
    }

    @Override
    public void checkResult() {
        if (StringUtils.isEmpty(chanelOrderId)) {//查询支付结果，一定要有订单号。
            doWithPayResult(0);
            return;
        }
        // Counting before each request caps polling at three queries: after a reset, query 1 runs
        // at 100 ms and, while the status stays 0, queries 2 and 3 follow at 300 ms intervals; the
        // next call sees 3 and reports 0.
        if (payCheckCount >= 3) {
            doWithPayResult(0);
            return;
        }
        payCheckCount += 1;
        subscribe(mRepository.checkResult(chanelOrderId, sourceOrderId, selectedPayChannel),
                new ApiObserver<ApiResponseEntity<CheckRechargeResponse>>(mView, true) {
                    // A failed request is polled again after 300 ms, still bounded by the count.
                    @Override
                    public void onRequestFailed(int code, int subCode, String msg) {
                        checkDelay();
                    }

                    @Override
                    public void onSuccess(ApiResponseEntity<CheckRechargeResponse> data) {
                        if (data != null && data.getData() != null) {
                            switch (data.getData().status) {
                                // Statuses 1 and 2 are final and reported as they are; any status
                                // not listed stops polling without a view callback.
                                case 1:
                                case 2:
                                    doWithPayResult(data.getData().status);
                                    break;
                                case 0://支付中就轮询查询
                                    checkDelay();
                                    break;
                            }
                        } else {
                            // An empty response is polled again like a failure.
                            checkDelay();
                        }
                    }
                });
    }
    //</editor-fold>


    private void doAlipayTask(CommonPayResponse data) {
        // Same Alipay launch as the recharge presenter, but codes other than 9000, 8000 and 6004
        // are reported to the view as result 2.
        subscribe(Flowable.create(new FlowableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(FlowableEmitter<Map<String, String>> emitter) throws Exception {
                String payInfo = URLDecoder.decode(data.aliPayMessage, "UTF-8");
                if (isViewValid() && mView.getActivity() != null) {
                    emitter.onNext(new PayTask(mView.getActivity()).payV2(payInfo, true));
                }
            }
        }, BackpressureStrategy.ERROR), new ApiObserver<Map<String, String>>(mView, true) {
            @Override
            public void onSuccess(Map<String, String> data) {
                if (data != null) {
                    AliPayResult result = new AliPayResult(data);
                    String resultStatus = result.getResultStatus();
                    switch (resultStatus) {
                        case "9000":
                        case "8000":
                        case "6004":
                            payResultSDKSuccessForCheck();
                            break;
                        default:
                            doWithPayResult(2);
                            break;
                    }
                }
            }
        });
    }


    @Override
    public void startPay(String payChannel) {
        // Pays the order from setParams through the given channel; a non-empty response goes to
        // handlePayResult with the same channel.
        subscribe(mRepository.pay(category, sourceOrderId, payChannel, extra),
                new ApiObserver<ApiResponseEntity<CommonPayResponse>>(mView, true) {
                    @Override
                    public void onSuccess(ApiResponseEntity<CommonPayResponse> response) {
                        if (response != null && response.getData() != null) {
                            handlePayResult(response.getData(), payChannel);
                        }
                    }
                });
    }

    /**
     * weixinpay_channel goes to the WeChat SDK and alipay_channel to the Alipay task; only the
     * Alipay branch starts the result check itself, so for WeChat the check starts only when
     * payResultSDKSuccessForCheck is called from outside this class.
     */
    public void handlePayResult(CommonPayResponse data, String selectedPayChannel) {
        switch (selectedPayChannel) {
            case "weixinpay_channel":
                chanelOrderId = data.wxPayOrderId;
                WeChatManager.getInstance().sendWxPayRequest(mView.getActivity(), data.partnerId, data.prepayId,
                        data.noncestr, data.timestamp, data.packages, data.sign,
                        "");
                break;
            case "alipay_channel":
                chanelOrderId = data.aliPayOrderId;
                doAlipayTask(data);
                break;
            default:
                break;
        }
        // Recorded for every channel, including unknown ones that leave chanelOrderId unchanged.
        this.selectedPayChannel = selectedPayChannel;
    }

    private PayInfoEntity payInfo;

    public PayInfoEntity getPayInfo() {
        return payInfo;
    }

    @Override
    public void initPay() {
        // The loaded order info is handed to the view only while it is valid.
        subscribe(mRepository.initPay(category, sourceOrderId, extra), new ApiObserver<ApiResponseEntity<PayInfoEntity>>(mView, true) {
            @Override
            public void onSuccess(ApiResponseEntity<PayInfoEntity> data) {
                if (isViewValid())
                    mView.onPayInfo(data.getData());
            }
        });
    }


    public void setParams(Bundle bundle) {
        // A null bundle keeps earlier values; each missing key defaults to an empty string.
        if (bundle == null) return;
        category = bundle.getString("key_pay_category", "");
        sourceOrderId = bundle.getString("key_pay_order_id", "");
        extra = bundle.getString("key_pay_order_extra", "");
        source = bundle.getString("key_pay_source", "");
    }

    @Override
    public void onDestroy() {
        // Cancels any query still waiting on the handler so none runs after destruction.
        super.onDestroy();
        HandlerHelper.cancelAllRunnables(this.hashCode());
    }

    public String getCategory() {
        return category;
    }

    public String getSourceOrderId() {
        return sourceOrderId;
    }

    public String getSource() {
        return source;
    }

    public String getChanelOrderId() {
        return chanelOrderId;
    }
}
