/*
 * Sends one gift request and passes the outcome to every registered callback. The constructor
 * stores three things: the string fields posted to the server, the object params handed back to
 * callbacks, and an optional gift. sendGift builds an observer with three paths: on success it
 * updates the wallet balance and tells each callback; on failure it may open a recharge dialog and
 * tells each callback; on finish it signals each callback. Subscriptions run on the io scheduler,
 * deliver on the main thread and stay in disposables until onDestroy clears them along with the
 * callbacks.
 */
package app.gift.presenter;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.gift.bean.CommonSendGiftResult;

import app.api.HttpClientFactory;
import app.util3.StringUtils;
import app.gift.api.GiftApi;
import app.gift.chat.GiftChatTypes;
import app.base.mvp.loading.ApiObserver;
import app.session.util.CollectionUtils;
import app.util2.AppUtils;
import app.util3.ResourceUtils;
import app.wallet.WalletManager;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Flowable;

public class GiftSender<Gift> {

    /**
     * Copy-on-write, so a callback can be added or removed while dispatch is iterating over the
     * list.
     */
    public CopyOnWriteArrayList<SendGiftCallback> callbacks = new CopyOnWriteArrayList<>();
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    /**
     * These are sent as the request's form fields. params is not sent; it is read here and handed
     * to callbacks.
     */
    public Map<String, String> stringParams;
    public final Gift gift;
    public final Map<String, Object> params;
    /**
     * 忽略余额不足提示
     */
    public boolean ignoreLackMoney = false;

    public <T> io.reactivex.subscribers.DisposableSubscriber subscribe(Flowable<T> observable,
                                  io.reactivex.subscribers.DisposableSubscriber<T> observer) {
        io.reactivex.subscribers.DisposableSubscriber<T> disposable =
                observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer);
        disposables.add(disposable);
        return disposable;
    }

    public void onDestroy() {
        if (disposables != null) { disposables.clear(); }
        if (callbacks != null) { callbacks.clear(); }
    }

    /**
     * 礼物发送结果的回调
     */
    public interface SendGiftCallback<Gift> {
        /**
         * @param gift 礼物
         * @param commonSendGiftResult 礼物信息
         * @param params 礼物扩展参数
         */
        void onSendGiftSuccess(Gift gift, CommonSendGiftResult commonSendGiftResult,
                               Map<String, Object> params);

        /**
         * @param errType 错误码
         * @param message 错误信息
         */
        void onSendGiftFail(int errType, String message, String source, Map<String, Object> params);

        /**
         * 任务已经结束
         */
        void onTaskFinish();
    }

    public GiftSender(final Map<String, Object> params,
                      final Map<String, String> stringParams, final SendGiftCallback callback) {
        // Constructor without a gift: success callbacks then receive a null gift.
        this(null, params, stringParams, callback);
    }

    public GiftSender(final Gift gift, final Map<String, Object> params,
                      final Map<String, String> stringParams, final SendGiftCallback callback) {
        // A callback already in the list is not added again.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        this.stringParams = stringParams;
        this.params = params;
        this.gift = gift;
    }

    public void sendGift() {
        io.reactivex.subscribers.DisposableSubscriber<ApiResponseEntity<CommonSendGiftResult>> observer = new ApiObserver<ApiResponseEntity<CommonSendGiftResult>>(null) {
            // The server's data of an API failure, handed on with the failure.
            public String failExtra = "";

            @Override
            public void onApiError(int errCode, int errFrom, String errMsg, String responseData) {
                failExtra = responseData == null ? "" : responseData;
                super.onApiError(errCode, errFrom, errMsg, responseData);
            }

            public void onFailWithExtra(int httpType, int errno, String errNo, String errStr) {
                // Error 508 opens the recharge dialog unless ignoreLackMoney is set; the failure
                // callbacks run in both cases.
                if (508 == errno && !ignoreLackMoney) {
                    String chatType = "";
                    String rechargeExtra = "";
                    if (!CollectionUtils.isEmpty(params)) {
                        // source is mapped through GiftChatTypes, so "2" gives "p2pchat". An empty
                        // lookup result becomes the empty string.
                        String source = String.valueOf(params.get("source"));
                        chatType = GiftChatTypes.chatTypes.get(ResourceUtils.checkValue(source));
                        if (StringUtils.isEmpty(chatType)) { chatType = ""; }
                        if (params.get("rechargeExtra") != null) {
                            rechargeExtra = String.valueOf(params.get("rechargeExtra"));
                        }
                    }
                    // chatType is passed as both the first and the third argument.
                    AppUtils.showRechargeDialogOfTopActivity(chatType, rechargeExtra, chatType);
                }
                for (SendGiftCallback callback : callbacks) {
                    // errStr, which holds the saved server data, goes into the callback's source
                    // argument.
                    callback.onSendGiftFail(errno, errNo, errStr, params);
                }
            }

            @Override
            public void onRequestFailed(int httpType, int errno, String errNo) {
                // Failures other than API errors have no extra text: errStr is empty for them.
                onFailWithExtra(httpType, errno, errNo, failExtra);
            }

            @Override
            public void onSuccess(ApiResponseEntity<CommonSendGiftResult> data) {
                // With no data, the success callbacks are skipped and the balance is not updated.
                if (data.getData() == null) { return; }
                // The balance is updated before any callback runs.
                WalletManager.getInstance().updateBalance(data.getData().getBalance());
                for (SendGiftCallback callback : callbacks) {
                    callback.onSendGiftSuccess(gift, data.getData(), params);
                }
            }

            @Override
            public void onFinish() {
                for (SendGiftCallback callback : callbacks) {
                    callback.onTaskFinish();
                }
            }
        };
        // Each call starts a new request with a new observer, so failExtra is never shared between
        // sends.
        subscribe(HttpClientFactory.getLoggedInHttpClient(GiftApi.class)
                .sendGift(stringParams), observer);
    }

    public void setIgnoreLackMoney(boolean ignore) {
        // Only suppresses the recharge dialog; the failure callbacks still fire.
        this.ignoreLackMoney = ignore;
    }
}
