/*
 * Drives the sign-in page by subscribing an ApiObserver to each repository Flowable through the
 * inherited subscribe method. Every observer callback touches the view only after isViewValid()
 * passes. Loading a month pushes the response data into updateView, or null when the request fails
 * or the response is null. Signing in sends a global event and reloads wallet account info, then
 * hands the result to signInSuccess; a failed sign-in falls back to updateView(null).
 */
package com.pelrotia.moremo.biz.signin.presenter;

import androidx.appcompat.app.AppCompatActivity;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.signin.bean.SignInData;
import com.pelrotia.moremo.biz.signin.bean.SignInResult;
import com.pelrotia.moremo.biz.signin.contract.SignInContract$Presenter;
import com.pelrotia.moremo.biz.signin.contract.SignInContract$Repository;
import com.pelrotia.moremo.biz.signin.contract.SignInContract$View;
import com.pelrotia.moremo.biz.signin.repositroy.SignInRepository;
import com.pelrotia.moremo.globalevent.GlobalEventManager;

import app.util2.AppUtils;
import app.wallet.WalletManager;
import app.base.mvp.loading.ApiObserver;

public class SignInPresenter extends SignInContract$Presenter<SignInRepository> {

    /**
     * Passes the view to init together with the activity Lifecycle when the view's context is an
     * AppCompatActivity, otherwise null; the && short-circuits, so a null view never calls
     * getContext().
     */
    public SignInPresenter(SignInContract$View mView) {
        init(mView, mView != null
                && mView.getContext() instanceof AppCompatActivity
                ? ((AppCompatActivity) mView.getContext()).getLifecycle()
                : null);
    }

    @Override
    public void loadSignInData(String month) {
        // Built with a null argument, unlike signIn, which passes mView and true; this failure
        // handler does not call super and only passes null to updateView.
        subscribe(mRepository.loadSignIn(month), new ApiObserver<ApiResponseEntity<SignInData>>(null) {
            @Override
            public void onRequestFailed(int httpCode, int businessCode, String msg) {
                if (isViewValid()) {
                        mView.updateView(null);
                    }
            }

            @Override
            public void onSuccess(ApiResponseEntity<SignInData> response) {
                // Runs before the view check, so it is called on every successful response even
                // after the view is gone.
                AppUtils.markTodayBizFlag("signTime");
                if (isViewValid()) {
                    // A null response is handled like a failure, so updateView must accept null;
                    // response data itself may also be null.
                    if (response != null) {
                        mView.updateView(response.getData());
                    } else {
                        mView.updateView(null);
                    }
                }
            }
        });

    }

    @Override
    public void signIn() {
        // Passes mView and true to the observer, unlike loadSignInData.
        subscribe(mRepository.signin(), new ApiObserver<ApiResponseEntity<SignInResult>>(mView, true) {

            @Override
            public void onRequestFailed(int httpCode, int businessCode, String msg) {
                // Calls super first so the base observer's failure handling still runs before
                // updateView(null).
                super.onRequestFailed(httpCode, businessCode, msg);
                if (isViewValid()){
                    mView.updateView(null);
                }
            }


            @Override
            public void onSuccess(ApiResponseEntity<SignInResult> response) {
                // Both side effects run before and regardless of the view check: a global
                // EVENT_USER_SIGNED event from native to lua, then
                // WalletManager.loadAccountInfo(null).
                GlobalEventManager.getInstance().sendEvent(new GlobalEventManager.Event("EVENT_USER_SIGNED").dst("lua").src("native"));
                WalletManager.getInstance().loadAccountInfo(null);
                if (isViewValid()) {
                    mView.signInSuccess(response.getData());
                }
            }
        });
    }


}
