package app.logoff.api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.talvetra.moremo.entity.ApiResponseNonDataWareEntity;

import java.util.Map;

import m.a.i_2;

import v.q.c_2;
import v.q.e_2;
import v.q.o_2;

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
