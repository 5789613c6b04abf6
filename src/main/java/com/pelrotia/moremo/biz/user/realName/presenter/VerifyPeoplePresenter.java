/*
 * Runs a two-step identity check. The repository opens a check on the server, the returned token
 * starts the RPVerify flow on the device, and a passing audit triggers a closing server call that
 * tells the view it succeeded. Each network call goes through subscribe with an ApiObserver bound
 * to the view.
 */
package com.pelrotia.moremo.biz.user.realName.presenter;

import android.content.Context;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.user.realName.VerifyPeopleContract$Presenter;
import com.pelrotia.moremo.biz.user.realName.bean.EndVerifyResponse;
import com.pelrotia.moremo.biz.user.realName.bean.StartVerifyResponse;
import com.pelrotia.moremo.biz.user.realName.repository.VerifyPeopleRepository;

import app.base.mvp.loading.ApiObserver;
import toast.ToastUtils;

public class VerifyPeoplePresenter extends VerifyPeopleContract$Presenter<VerifyPeopleRepository> {

    @Override
    public void startVerify(String name, String idCard) {
        subscribe(mRepository.startVerify(name, idCard), new ApiObserver<ApiResponseEntity<StartVerifyResponse>>(mView, true) {
            @Override
            public void onSuccess(ApiResponseEntity<StartVerifyResponse> response) {
                String token = response.getData().getVerifyToken();
                // The view is cast to Context for the SDK, so the view must be an Android Context
                // such as the activity, or the cast throws.
                RPVerify.start((Context) mView, token, new RPEventListener() {
                    @Override
                    public void onFinish(RPResult auditResult, String code, String msg) {
                        if (auditResult == RPResult.AUDIT_PASS) {
                            // The closing server call receives the biz id from the start response,
                            // not the token.
                            endVerify(response.getData().getBizId());
                        } else {
                            // Any result other than AUDIT_PASS only shows a failure toast, and the
                            // view's verifyFail is not called.
                            ToastUtils.show("认证失败,请重试");
                        }
                    }
                });
            }
        });
    }

    public void endVerify(String verifyToken) {
        subscribe(mRepository.endVerify(verifyToken), new ApiObserver<ApiResponseEntity<EndVerifyResponse>>(mView, true) {
            @Override
            public void onSuccess(ApiResponseEntity<EndVerifyResponse> data) {
                mView.verifySuccess();
            }
        });
    }
}
