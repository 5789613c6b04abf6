/*
 * Stand-in for the app's API server: the login endpoints of api/ApiService. An SMS code it "sends"
 * (random, kept per phone; ApiServer.smsCodeSentTo reads it) is the one /login/doLogin accepts with
 * type 1. A phone with no account gets 420000 with the pre-registration data LoginManager reads
 * (uid and token, the registration step's keys); an account gets a session token.
 */
package stub.api;

import com.google.gson.JsonObject;

public class LoginEndpoints implements EndpointGroup {

    /** LoginManager.CaptchaType.LOGOFF. */
    private static final String CODE_TYPE_LOGOFF = "logoff";
    /** LoginParamBean.type for phone plus SMS code. */
    private static final int TYPE_SMS = 1;

    @Override
    public void register(ApiServer.Routes routes) {
        routes.post("/login/sms/send", this::sendSms);
        routes.post("/login/doLogin", this::doLogin);
        routes.post("/im/token", this::imToken);
    }

    /** Fields phone, codeType, tradeNo; a logoff code goes to the session user's own phone. */
    private Object sendSms(ApiRequest request) throws ApiError {
        String phone;
        if (CODE_TYPE_LOGOFF.equals(request.param("codeType"))) {
            phone = request.user().phone;
        } else {
            phone = checkPhone(request.require("phone"));
        }
        request.store.sendSmsCode(phone);
        JsonObject data = new JsonObject();
        data.addProperty("phone", phone);
        return data;
    }

    /** Fields of LoginParamBean: type, phone, smscode (and client, skey, which this does not need). */
    private Object doLogin(ApiRequest request) throws ApiError {
        int type = request.intParam("type", 0);
        if (type != TYPE_SMS) {
            throw new ApiError(ApiError.BAD_PARAM, "不支持的登录方式");
        }
        String phone = checkPhone(request.require("phone"));
        String code = request.require("smscode");
        if (!request.store.useSmsCode(phone, code)) {
            throw new ApiError(ApiError.WRONG_CODE, "验证码错误");
        }
        ApiStore.User user = request.store.userByPhone(phone);
        if (user == null) {
            String[] registration = request.store.beginRegistration(phone);
            JsonObject data = new JsonObject();
            data.addProperty("uid", registration[0]);
            data.addProperty("token", registration[1]);
            throw new ApiError(ApiError.MUST_REGISTER, "请先完成注册", data);
        }
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.uid);
        data.addProperty("token", request.store.newSession(user));
        return data;
    }

    /**
     * Field uid. The app asks through its logged-out client too, so without a session the uid
     * names the user; with one, it must be the session's.
     */
    private Object imToken(ApiRequest request) throws ApiError {
        ApiStore.User session = request.optUser();
        String uid = request.param("uid");
        if (uid == null && session != null) {
            uid = session.uid;
        }
        if (uid == null) {
            throw new ApiError(ApiError.BAD_PARAM, "缺少参数uid");
        }
        ApiStore.User user = request.store.userByUid(uid);
        if (user == null || (session != null && session != user)) {
            throw new ApiError(ApiError.UNKNOWN_USER, "用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("uid", user.uid);
        data.addProperty("token", request.store.imToken(user));
        return data;
    }

    private static String checkPhone(String phone) throws ApiError {
        if (!phone.matches("\\d{11}")) {
            throw new ApiError(ApiError.BAD_PARAM, "手机号格式错误");
        }
        return phone;
    }
}
