/*
 * Screen for binding an Alipay account to the wallet. initView loads the account info and shows
 * either the bound account or the bind button. A click fetches a signed auth string from the
 * server and runs the Alipay SDK authorization off the main thread. A 9000 status with result code
 * 200 and an auth code sends that code to the bind API. After binding, the account info is
 * reloaded, the texts are redrawn and a success message goes to exitDelay. Server request
 * subscriptions are kept in mCompositeDisposable and cleared on destroy.
 */
package com.pelrotia.moremo.biz.pay.view;

import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.AuthTask;
import com.talvetra.moremo.base.activity.BaseSimpleActivity;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.mine.wallet.entity.AccountInfo;
import com.pelrotia.moremo.biz.mine.wallet.entity.AccountUserInfo;
import com.pelrotia.moremo.biz.pay.bean.AliAuthResponse;
import com.pelrotia.moremo.biz.pay.bean.AuthResult;
import com.pelrotia.moremo.databinding.ActivityAliBindBinding;

import app.util3.StringUtils;
import toast.ToastUtils;
import app.base.mvp.loading.ApiObserver;
import app.pay.recharge.api.PayApi;
import app.api.HttpClientFactory;
import app.wallet.WalletManager;

import java.util.Map;

import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.DisposableSubscriber;

public class AliBindActivity extends BaseSimpleActivity<ActivityAliBindBinding> {

    @Override
    public void initListener() {
        mBinding.tvAliBind.setOnClickListener(this::onBindClick);
        mBinding.toolBar.setOnLeftIconClickListener(this::onBackClick);
    }

    @Override
    public void initView() {
        showProgress();
        // The progress shown above stays until onAccountInfoLoaded hides it.
        WalletManager.getInstance().loadAccountInfo(this::onAccountInfoLoaded);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the pending bind and sign requests stops their callbacks from touching views
        // after destroy.
        mCompositeDisposable.clear();
    }

    /**
     * 绑定支付宝
     */
    private void bindAliPay(String authCode) {
        // The request runs on the io scheduler and its result arrives on the main thread, where
        // the UI is updated.
        DisposableSubscriber subscriber = HttpClientFactory.getLoggedInHttpClient(PayApi.class)
                .bindAliPay(authCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<ApiResponseEntity>(this, true) {
                    @Override
                    public void onSuccess(ApiResponseEntity entity) {
                        // refreshAfterBind ignores its argument and reads the bound state from
                        // WalletManager's cached account info.
                        WalletManager.getInstance().loadAccountInfo(this::refreshAfterBind);
                    }

                    /**
                     * 绑定成功后刷新页面
                     */
                    private void refreshAfterBind(AccountInfo accountInfo) {
                        // Without account info it returns silently, so no success message is shown
                        // and the screen stays open.
                        if (WalletManager.getInstance().getAccountInfo() == null || WalletManager.getInstance().getAccountInfo().getUserInfo() == null) {
                            return;
                        }
                        AccountUserInfo userInfo = WalletManager.getInstance().getAccountInfo().getUserInfo();
                        boolean isBinded = userInfo.getIsAli() == 1;
                        refreshUI(isBinded, userInfo.getAliAccount());
                        exitDelay("绑定成功");
                    }
                });
        mCompositeDisposable.add(subscriber);
    }

    /**
     * 获取支付宝加签参数
     */
    private void getAliAuthInfo() {
        DisposableSubscriber subscriber = HttpClientFactory.getLoggedInHttpClient(PayApi.class)
                .getAliAuthInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<ApiResponseEntity<AliAuthResponse>>(this, true) {
                    @Override
                    public void onSuccess(ApiResponseEntity<AliAuthResponse> entity) {
                        // A missing or empty sign counts as a server error, and the SDK is never
                        // called.
                        if (entity == null || entity.getData() == null || StringUtils.isEmpty(entity.getData().getSign())) {
                            ToastUtils.show("服务器错误");
                            return;
                        }
                        getAliAuthInfo(entity.getData().getSign());
                    }
                });
        mCompositeDisposable.add(subscriber);
    }

    /**
     * 调用支付宝授权
     */
    private void getAliAuthInfo(String authInfo) {
        // authV2 is a blocking SDK call, so the emitter runs it on the io scheduler and the result
        // is handled on the main thread.
        Observable.<Map<String, String>>create(emitter -> authAlipay(authInfo, emitter))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, String> result) {
                        AuthResult authResult = new AuthResult(result, true);
                        String resultStatus = authResult.getResultStatus();
                        // Progress is hidden before the result is checked, so it also ends on
                        // failure.
                        hideProgress();
                        // 判断resultStatus 为“9000”且result_code
                        // 为“200”则代表授权成功，具体状态码代表含义可参考授权接口文档
                        if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")
                                && !StringUtils.isEmpty(authResult.getAuthCode())) {
                            //调用绑定接口
                            bindAliPay(authResult.getAuthCode());
                        } else {
                            // Any other status, any other result code or an empty auth code ends
                            // here without calling the bind API.
                            ToastUtils.show("授权失败,请重试");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 支付宝授权
     */
    private void authAlipay(String content, ObservableEmitter emitter) throws Exception {
        // 构造AuthTask 对象
        AuthTask authTask = new AuthTask(AliBindActivity.this);
        Map<String, String> result = authTask.authV2(content, true);
        // Only one onNext is sent and no onComplete, so the Observer gets exactly one result per
        // authorization.
        if (emitter != null) {
            emitter.onNext(result);
        }
    }

    /**
     * 支付宝授权
     */
    private void onBindClick(View v) {
        getAliAuthInfo();
    }

    /**
     * 返回按钮操作
     */
    private void onBackClick(View v) {
        finish();
    }


    /**
     * 响应加载账户信息
     */
    private void onAccountInfoLoaded(AccountInfo accountInfo) {
        hideProgress();
        // Without account info the bound state is unknown, so the screen closes after the toast.
        if (WalletManager.getInstance().getAccountInfo() == null || WalletManager.getInstance().getAccountInfo().getUserInfo() == null) {
            ToastUtils.show("服务暂不可用");
            finish();
            return;
        }
        AccountUserInfo userInfo = WalletManager.getInstance().getAccountInfo().getUserInfo();
        // Only getIsAli equal to 1 counts as bound; any other value shows the bind button.
        boolean isBinded = userInfo.getIsAli() == 1;
        refreshUI(isBinded, userInfo.getAliAccount());
    }


    /**
     * 刷新UI
     * @param isBinded 是否绑定
     * @param aliAccount 支付宝账户名称
     */
    private void refreshUI(boolean isBinded, String aliAccount) {
        // The bind button is hidden once bound, in line with the subtitle saying a bound account
        // cannot be unbound.
        mBinding.tvAliBind.setVisibility(isBinded ? View.GONE : View.VISIBLE);
        if (isBinded) {
            mBinding.tvTitle.setText("当前已绑定支付宝账户：" + aliAccount);
            mBinding.tvSubTitle.setText("实名认证成功后就可以提现啦！");
        } else {
            mBinding.tvTitle.setText("礼物收益可提现至支付宝账号");
            mBinding.tvSubTitle.setText("每个账户只能绑定一个支付宝账号，且不可解绑！");
        }
    }
}
