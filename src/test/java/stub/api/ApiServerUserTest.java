/*
 * Test of the stand-in for the app's API server, user endpoints: registration of a phone sent to
 * 420000 (multipart /user/register), the profile it saves, settings switches, logout, and account
 * closure with the logoff SMS code.
 */
package stub.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiServerUserTest {
    private final OkHttpClient client = new OkHttpClient();
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        baseUrl = ApiServer.start();
    }

    @Test
    public void registerSaveSwitchLogoutAndLogoff() throws Exception {
        long number = 13900000001L;
        while (ApiServer.store().userByPhone(String.valueOf(number)) != null) {
            number++;
        }
        String phone = String.valueOf(number);
        post("/login/sms/send", form("phone", phone, "codeType", "login", "tradeNo", ""), null);
        JsonObject pre = post("/login/doLogin", form("type", "1", "phone", phone,
                "smscode", ApiServer.smsCodeSentTo(phone)), null).getAsJsonObject("data");

        MultipartBody.Builder register = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", pre.get("uid").getAsString())
                .addFormDataPart("token", pre.get("token").getAsString())
                .addFormDataPart("nickname", "爱笑的橘子")
                .addFormDataPart("birthday", "1995-06-01")
                .addFormDataPart("sex", "M")
                .addFormDataPart("height", "178")
                .addFormDataPart("education", "本科")
                .addFormDataPart("photo", "a.jpg", RequestBody.create(MediaType.parse("image/jpg"), new byte[]{1, 2, 3}));
        JsonObject registered = post("/user/register", register.build(), null);
        assertEquals(0, registered.get("ec").getAsInt());
        String uid = registered.getAsJsonObject("data").get("uid").getAsString();
        String cookie = "_token=" + registered.getAsJsonObject("data").get("token").getAsString() + ";_uid=" + uid;
        // The registration token is used up.
        assertEquals(ApiError.NOT_LOGGED_IN, post("/user/register", register.build(), null).get("ec").getAsInt());

        MultipartBody save = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("photos", "[]").addFormDataPart("job", "设计师").addFormDataPart("height", "180").build();
        assertEquals(0, post("/user/profile/save", save, cookie).get("ec").getAsInt());
        JsonObject profile = post("/user/profile/personal", null, cookie).getAsJsonObject("data");
        assertEquals("爱笑的橘子", profile.get("nickname").getAsString());
        assertEquals("设计师", profile.get("job").getAsString());
        assertEquals(180, profile.get("height").getAsInt());
        assertEquals("M", profile.get("sex").getAsString());
        assertEquals(phone, profile.get("mobile").getAsString());

        assertEquals(0, post("/setting/switch/set", form("switchId", "5", "switchType", "0"), cookie).get("ec").getAsInt());
        JsonObject videoSwitch = post("/setting/switch/list", null, cookie).getAsJsonObject("data")
                .getAsJsonArray("list").get(4).getAsJsonObject();
        assertEquals(5, videoSwitch.get("id").getAsInt());
        assertEquals(0, videoSwitch.get("status").getAsInt());

        post("/login/sms/send", form("codeType", "logoff"), cookie);
        assertEquals(ApiError.WRONG_CODE, post("/login/logoff", form("smscode", "x"), cookie).get("ec").getAsInt());
        assertEquals(0, post("/login/logoff", form("smscode", ApiServer.smsCodeSentTo(phone)), cookie).get("ec").getAsInt());
        assertNull(ApiServer.store().userByPhone(phone));
        assertEquals(ApiError.NOT_LOGGED_IN, post("/login/logout", null, cookie).get("ec").getAsInt());
    }

    private static RequestBody form(String... namesAndValues) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            body.add(namesAndValues[i], namesAndValues[i + 1]);
        }
        return body.build();
    }

    private JsonObject post(String path, RequestBody body, String cookie) throws Exception {
        Request.Builder request = new Request.Builder().url(baseUrl + path)
                .post(body != null ? body : new FormBody.Builder().build());
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            assertEquals(200, response.code());
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
