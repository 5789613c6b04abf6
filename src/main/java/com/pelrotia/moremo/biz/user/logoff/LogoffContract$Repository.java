package com.pelrotia.moremo.biz.user.logoff;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.user.login.bean.CaptchaResult;

import app.base.mvp.PageContract;

import java.util.Map;

import io.reactivex.Flowable;

public interface LogoffContract$Repository extends PageContract {
    /**
     * All calls wrap response entities in Flowable. The logOff response carries no data payload, and
     * the instruction arrives as a map.
     */
    Flowable<ApiResponseEntity<CaptchaResult>> sendCaptcha(String mobile, String stateNumber, String code);
    Flowable<ApiResponseNonDataWareEntity> logOff(String captcha);
    Flowable<ApiResponseEntity<Map<String, Object>>> getLogoffInstruction();

    @Override
    void onCleared();

}
