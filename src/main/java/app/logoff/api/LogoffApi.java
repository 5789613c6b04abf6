package app.logoff.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;

import java.util.Map;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogoffApi {
    /**
     * 注销说明
     */
    @POST("/login/logoff/discription")
    Flowable<ApiResponseEntity<Map<String, Object>>> getLogoffInstruction();

    /**
     * 注销
     */
    @FormUrlEncoded
    @POST("/login/logoff")
    Flowable<ApiResponseNonDataWareEntity> logoff(@Field("smscode") String code);

}
