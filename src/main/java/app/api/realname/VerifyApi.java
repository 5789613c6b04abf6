package app.api.realname;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.user.realName.bean.EndVerifyResponse;
import com.pelrotia.moremo.biz.user.realName.bean.StartVerifyResponse;

import io.reactivex.Flowable;

import v.q.c_2;
import v.q.e_2;
import v.q.o_2;

/**
 * POST endpoints with form-encoded fields. startVerify is sent first; endVerify then checks the
 * result by bizId.
 */
public interface VerifyApi {

    /**
     * 实名认证前置请求
     */
    @o_2("/certification/start/verify")
    @e_2
    Flowable<ApiResponseEntity<StartVerifyResponse>> startVerify(
            @c_2("realName") String realName,
            @c_2("idNumber") String idCardNumber
    );

    /**
     * 实名认证结果
     */
    @o_2("/certification/end/verify")
    @e_2
    Flowable<ApiResponseEntity<EndVerifyResponse>> endVerify(
            @c_2("bizId") String bizId
    );
}
