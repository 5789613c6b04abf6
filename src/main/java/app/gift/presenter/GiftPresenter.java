/*
 * Fetches gift lists for a category from the server and reports them to one GiftListListener. Both
 * fetch methods turn the category text into a number, pass the top activity as request host when
 * it is a RequestHost, and route the request through subscribe. subscribe runs the request on the
 * io scheduler, delivers the result on the main thread and keeps the subscription in
 * compositeDisposable. A response with data first updates the wallet balance, then calls the
 * listener, and onDestroy clears the pending subscriptions and drops the listener.
 */
package app.gift.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.gift.bean.CommonGetGiftResult;

import app.api.HttpClientFactory;
import app.gift.api.GiftApi;
import gift.model.GiftInfo;
import app.base.mvp.RequestHost;
import app.base.mvp.loading.ApiObserver;
import app.util2.AppUtils;
import app.util3.ResourceUtils;
import app.wallet.WalletManager;

import io.reactivex.Flowable;

public class GiftPresenter {

    public GiftListListener listener;

    /**
     * Every request goes through here so that onDestroy can cancel it. The subscriber returned is
     * the same observer that was passed in.
     */
    public <T> io.reactivex.subscribers.DisposableSubscriber subscribe(Flowable<T> observable, io.reactivex.subscribers.DisposableSubscriber<T> observer) {
        io.reactivex.subscribers.DisposableSubscriber<T> disposable = observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(observer);
        compositeDisposable.add(disposable);
        return disposable;
    }

    public io.reactivex.disposables.CompositeDisposable compositeDisposable = new io.reactivex.disposables.CompositeDisposable();

    public GiftPresenter(GiftListListener listener) {
        this.listener = listener;
    }


    /**
     * 通用拉取礼物列表
     */
    public void getGiftList(String category, String cache) {
        int intCategory;
        // Integer.parseInt throws NumberFormatException for null, empty or non-numeric text; for
        // example "abc" falls back to 11301.
        try {
            intCategory = Integer.parseInt(category);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            intCategory = 11301;
        }
        // The observer only gets a host when the top activity is a RequestHost, otherwise null.
        AppCompatActivity reliableTopActivity = AppUtils.getReliableTopActivity();
        RequestHost requestHost =
                reliableTopActivity instanceof RequestHost ? (RequestHost) reliableTopActivity : null;
        subscribe(HttpClientFactory.getLoggedInHttpClient(GiftApi.class).getGiftList(intCategory,
                ResourceUtils.checkValue(cache)), new ApiObserver<ApiResponseEntity<CommonGetGiftResult>>(
                requestHost, true) {
            @Override
            public void onErrorMessage(String errMsg) {
                if (listener != null) {
                    listener.onGetGiftListFail(errMsg);
                }
            }

            @Override
            public void onSuccess(ApiResponseEntity<CommonGetGiftResult> response) {
                // With no data, neither the balance nor the listener is touched, so the listener
                // gets no call for this response.
                if (response.getData() == null) {
                    return;
                }
                WalletManager.getInstance().updateBalance(response.getData().getBalance());
                // listener is null after onDestroy, which is why it is checked before each call.
                if (listener != null) {
                    listener.onGetGiftListSuccess(response.getData());
                }
            }
        });
    }


    /**
     * V3拉取礼物列表
     */
    public void getV3GiftList(String category, String cache) {
        // Same category parsing and fallback as getGiftList; only the endpoint, the result type
        // and the success callback differ.
        int intCategory;
        try {
            intCategory = Integer.parseInt(category);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            intCategory = 11301;
        }
        AppCompatActivity reliableTopActivity = AppUtils.getReliableTopActivity();
        RequestHost requestHost =
                reliableTopActivity instanceof RequestHost ? (RequestHost) reliableTopActivity : null;
        subscribe(HttpClientFactory.getLoggedInHttpClient(GiftApi.class).getV3GiftList(intCategory,
                ResourceUtils.checkValue(cache)), new ApiObserver<ApiResponseEntity<GiftInfo>>(
                requestHost, true) {
            @Override
            public void onErrorMessage(String errMsg) {
                if (listener != null) {
                    listener.onGetGiftListFail(errMsg);
                }
            }

            @Override
            public void onSuccess(ApiResponseEntity<GiftInfo> response) {
                if (response.getData() == null) {
                    return;
                }
                WalletManager.getInstance().updateBalance(response.getData().getBalance());
                if (listener != null) {
                    listener.onGetV3GiftListSuccess(response.getData());
                }
            }
        });
    }

    public void onDestroy() {
        // clear disposes the subscriptions but keeps the container usable, so a later request on
        // this presenter still works.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
        listener = null;
    }

    /**
     * Only the failure callback is abstract. Each success hook does nothing by default, so a
     * subclass overrides just the one for the endpoint it calls.
     */
    public static abstract class GiftListListener {
        public abstract void onGetGiftListFail(String errMsg);

        public void onGetGiftListSuccess(CommonGetGiftResult list) {
        }

        /**
         * V3接口
         */
        public void onGetV3GiftListSuccess(GiftInfo list) {
        }
    }
}
