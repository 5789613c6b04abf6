/*
 * Defines the data calls for the same-city screen. Each call returns an RxJava Flowable, and the
 * Retrofit @FieldMap and @Field annotations send the arguments as form fields.
 */
package com.pelrotia.moremo.biz.nearby.contract;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;
import com.pelrotia.moremo.biz.chat.entity.SameCityPublicMsgBean;
import com.pelrotia.moremo.biz.nearby.bean.SameCityResultData;

import app.base.mvp.PageContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;

public interface SameCityContract$Repository extends PageContract {
    /**
     * Each entry in params becomes one form field of the request.
     */
    Flowable<ApiResponseEntity<SameCityResultData>> getSameCityList(@FieldMap Map<String, Object> params);

    Flowable<ApiResponseEntity<SameCityPublicMsgBean>> loadPublicMsgData();

    @Override
    void onCleared();

    /**
     * Sends the coordinates as the form fields "lat" and "lng".
     */
    Flowable<ApiResponseNonDataWareEntity> uploadLocationByLocationSuccess(@retrofit2.http.Field("lat") double lat, @retrofit2.http.Field("lng") double lng);
}
