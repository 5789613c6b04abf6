/*
 * Declares the HTTP calls for invite codes, phone binding, SMS captcha, the two Geetest steps,
 * login, registration, the IM token, a random nickname and the business key, for a Retrofit client
 * to implement. Every method issues a POST and returns an ApiObservable wrapping
 * ApiResponseEntity, so callers subscribe rather than block. By its own doc, geetestValidate
 * follows geetestRegister and carries a tradeNo, and sendCaptcha takes a tradeNo as well.
 */
package api;

import com.talvetra.moremo.entity.ApiResponseEntity;
import com.pelrotia.moremo.biz.chat.entity.IMChatTokenEntity;
import com.pelrotia.moremo.biz.user.login.bean.CaptchaResult;
import com.pelrotia.moremo.biz.user.login.bean.GeetestApi1Response;
import com.pelrotia.moremo.biz.user.login.bean.LoginResponse;

import java.util.Map;

import reactive.core.ApiObservable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiService {

    /**
     * 检查邀请码是否可用
     */
    @FormUrlEncoded
    @POST(value = "/share/verify")
    ApiObservable<ApiResponseEntity<String>> checkInviteCode(@Field(value = "code") String inviteCode);

    /**
     * 绑定手机号到微信信息上
     */
    @FormUrlEncoded
    @POST(value = "/user/phone/bind")
    ApiObservable<ApiResponseEntity<String>> bindPhoneForWx(@FieldMap Map<String, Object> params);

    /**
     * 获取验证码
     *
     */
    @FormUrlEncoded
    @POST(value = "/login/sms/send")
    ApiObservable<ApiResponseEntity<CaptchaResult>> sendCaptcha(@Field(value = "phone") String phone,
                                                                 @Field(value = "codeType") String codeType,
                                                                 @Field(value = "tradeNo") String tradeNo);

    /**
     * 发起极验证图回调接口
     */
    @POST(value = "/security/immortal/register")
    ApiObservable<ApiResponseEntity<GeetestApi1Response>> geetestRegister();


    /**
     * API1验证之后，发起回调接口
     */
    @FormUrlEncoded
    @POST(value = "/security/immortal/validate")
    ApiObservable<ApiResponseEntity<String>> geetestValidate(@Field(value = "tradeNo") String tradeNo,
                                                             @Field(value = "validate") String validate);


    /**
     * 登录
     *
     * @param params 参数
     * @return 登录结果
     */
    @FormUrlEncoded
    @POST(value = "/login/doLogin")
    ApiObservable<ApiResponseEntity<LoginResponse>> doLogin(@FieldMap Map<String, Object> params);

    /**
     * 注册
     *
     * @param params 参数
     * @return 注册结果
     */
    @Multipart
    @POST(value = "/user/register")
    ApiObservable<ApiResponseEntity<LoginResponse>> register(@PartMap Map<String, RequestBody> params,
                                                             @Part MultipartBody.Part file);

    /**
     * 获取IM的token
     *
     * @param uid 用户id
     * @return 返回IM的token登录结果
     */
    @FormUrlEncoded
    @POST(value = "/im/token")
    ApiObservable<ApiResponseEntity<IMChatTokenEntity>> getIMToken(@Field(value = "uid") String uid);

    @POST("/login/register/nickname")
    ApiObservable<ApiResponseEntity<String>> getRandomNickname();


    /**
     * 更改业务key
     *
     * @param businessKey 业务key
     * @return 返回状态
     */
    @FormUrlEncoded
    @POST("/")
    ApiObservable<ApiResponseEntity> changeBusinessKey(@Field("businessKey") String businessKey);

}
