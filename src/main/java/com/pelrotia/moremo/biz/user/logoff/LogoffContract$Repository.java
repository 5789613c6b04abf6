package com.pelrotia.moremo.biz.user.logoff;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.user.login.bean.CaptchaResult;

import app.base.mvp.PageContract;

import java.util.Map;

import io.reactivex.Observable;

public interface LogoffContract$Repository extends PageContract {
    /**
     * All calls wrap response entities in Observable. The logOff response carries no data payload, and
     * the instruction arrives as a map.
     */
    Observable<ApiResponseEntity<CaptchaResult>> sendCaptcha(String mobile, String stateNumber, String code);
    Observable<ApiResponseNonDataWareEntity> logOff(String captcha);
    Observable<ApiResponseEntity<Map<String, Object>>> getLogoffInstruction();

    @Override
    void onCleared();

}
