/*
 * Runs the logoff home screen's two requests: loading the instruction text and, once the user may
 * proceed, requesting a LOGOFF captcha. Each reply goes through an ApiObserver bound to mView with
 * loading shown. Success paths check isViewValid before calling the view, so a closed screen gets
 * no callbacks. A captcha reply that carries a phone number leads the view to open the verify
 * step.
 */
package com.pelrotia.moremo.biz.user.logoff.presenter;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.user.login.LoginManager;
import com.pelrotia.moremo.biz.user.login.bean.CaptchaResult;
import com.pelrotia.moremo.biz.user.logoff.LogoffContract$LogoffHomePresenter;
import com.pelrotia.moremo.biz.user.logoff.repository.LogoffRepository;

import app.util3.StringUtils;
import app.ui.base.BaseActivity;
import app.base.mvp.loading.ApiObserver;
import app.session.util.CollectionUtils;

import java.util.Map;

public class LogoffHomePresenterImpl extends LogoffContract$LogoffHomePresenter<LogoffRepository> {
    @Override
    public void getLogoffInstruction() {
        subscribe(mRepository.getLogoffInstruction(), new ApiObserver<ApiResponseEntity<Map<String, Object>>>(mView, true) {
            @Override
            public void onErrorMessage(String msg) {
                // After the default error handling, a failed load closes the screen when the view
                // is a BaseActivity.
                super.onErrorMessage(msg);
                if (mView != null && mView instanceof BaseActivity) {
                    ((BaseActivity) mView).finish();
                }
            }

            @Override
            public void onSuccess(ApiResponseEntity<Map<String, Object>> response) {
                if (response != null && !CollectionUtils.isEmpty(response.getData()) && isViewValid()) {
                    try {
                        // A missing "desc" or "rule" key makes toString throw; the catch drops it
                        // and the view is left unchanged.
                        String desc = response.getData().get("desc").toString();
                        String rule = response.getData().get("rule").toString();
                        // Only desc gates the callback; an empty rule is still passed on.
                        if (!StringUtils.isEmpty(desc)) {
                            mView.onLogoffContent(desc, rule);
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
    }

    @Override
    public void sendCaptchaCode() {
        subscribe(mRepository.sendCaptcha("",LoginManager.CaptchaType.LOGOFF.getValue(),""), new ApiObserver<ApiResponseEntity<CaptchaResult>>(mView, true) {
            @Override
            public void onErrorMessage(String msg) {
                super.onErrorMessage(msg);
            }

            @Override
            public void onSuccess(ApiResponseEntity<CaptchaResult> response) {
                // The view is told only when the reply carries a non-empty phone; otherwise the
                // request ends without a callback.
                if (response != null && response.getData() != null
                        && !StringUtils.isEmpty(response.getData().getPhone())
                        && isViewValid()) {
                    mView.onCaptchaCode(response.getData().getPhone());
                }
            }

        });
    }


}
