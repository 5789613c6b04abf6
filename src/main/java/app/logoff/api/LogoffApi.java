package app.logoff.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogoffApi {
    /**
     * 注销说明
     */
    @o_2("/login/logoff/discription")
    i_2<ApiResponseEntity<Map<String, Object>>> getLogoffInstruction();

    /**
     * 注销
     */
    @e_2
    @o_2("/login/logoff")
    i_2<ApiResponseNonDataWareEntity> logoff(@c_2("smscode") String code);

}
