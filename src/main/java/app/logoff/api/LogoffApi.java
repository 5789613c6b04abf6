/*
 * Declares Retrofit endpoints for account logoff: a POST that fetches the logoff instructions as a
 * map, and a form-encoded POST that submits an SMS code.
 */
package app.logoff.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;

import java.util.Map;

import reactive.core.ApiObservable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogoffApi {
    /**
     * 注销说明
     */
    @POST("/login/logoff/discription")
    ApiObservable<ApiResponseEntity<Map<String, Object>>> getLogoffInstruction();

    /**
     * 注销
     */
    @FormUrlEncoded
    @POST("/login/logoff")
    ApiObservable<ApiResponseNonDataWareEntity> logoff(@Field("smscode") String code);

}
