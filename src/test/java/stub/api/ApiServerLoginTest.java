/*
 * Test of the stand-in for the app's API server: start config, SMS code login with the sent code
 * and with a wrong one, registration required for a new phone, and the session it gives.
 */
package stub.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiServerLoginTest {
    private final OkHttpClient client = new OkHttpClient();
    private String baseUrl;

    @Before
    public void setUp() throws Exception {
        baseUrl = ApiServer.start();
    }

    @Test
    public void smsLoginWithSentCodeAndWrongCode() throws Exception {
        assertEquals(baseUrl, System.getProperty(ApiServer.BASE_URL_PROPERTY));

        ApiServer.store().setProtocolSelectSwitch(false);
        JsonObject open = post("/moopen", null, null);
        assertEquals(0, open.get("ec").getAsInt());
        assertTrue(open.get("timesec").getAsLong() > 0);
        assertEquals(false, open.getAsJsonObject("data").get("protocolSelectSwitch").getAsBoolean());
        ApiServer.store().setProtocolSelectSwitch(true);
        assertEquals(true, post("/moopen", null, null).getAsJsonObject("data").get("protocolSelectSwitch").getAsBoolean());

        // The server and its accounts live for the whole run: take a phone with no account yet.
        long number = 13800000001L;
        while (ApiServer.store().userByPhone(String.valueOf(number)) != null) {
            number++;
        }
        String phone = String.valueOf(number);
        JsonObject sent = post("/login/sms/send", form("phone", phone, "codeType", "login", "tradeNo", ""), null);
        assertEquals(0, sent.get("ec").getAsInt());
        assertEquals(phone, sent.getAsJsonObject("data").get("phone").getAsString());
        String code = ApiServer.smsCodeSentTo(phone);
        assertNotNull(code);

        JsonObject wrong = post("/login/doLogin", login(phone, code.equals("000000") ? "111111" : "000000"), null);
        assertEquals(ApiError.WRONG_CODE, wrong.get("ec").getAsInt());
        assertNotEquals("", wrong.get("em").getAsString());

        // A phone with no account is sent to registration with its pre-registration data.
        JsonObject unregistered = post("/login/doLogin", login(phone, code), null);
        assertEquals(ApiError.MUST_REGISTER, unregistered.get("ec").getAsInt());
        JsonObject pre = unregistered.getAsJsonObject("data");
        ApiServer.store().completeRegistration(pre.get("uid").getAsString(), pre.get("token").getAsString());

        post("/login/sms/send", form("phone", phone, "codeType", "login", "tradeNo", ""), null);
        code = ApiServer.smsCodeSentTo(phone);
        JsonObject loggedIn = post("/login/doLogin", login(phone, code), null);
        assertEquals(0, loggedIn.get("ec").getAsInt());
        String uid = loggedIn.getAsJsonObject("data").get("uid").getAsString();
        String token = loggedIn.getAsJsonObject("data").get("token").getAsString();
        assertEquals(pre.get("uid").getAsString(), uid);
        // A code is good for one login.
        assertEquals(ApiError.WRONG_CODE, post("/login/doLogin", login(phone, code), null).get("ec").getAsInt());

        JsonObject profile = post("/user/profile/personal", null, "_uuid=d1;_token=" + token + ";_uid=" + uid);
        assertEquals(0, profile.get("ec").getAsInt());
        assertEquals(phone, profile.getAsJsonObject("data").get("mobile").getAsString());
        assertEquals(ApiError.NOT_LOGGED_IN, post("/user/profile/personal", null, "_uuid=d1").get("ec").getAsInt());
    }

    private static RequestBody login(String phone, String smscode) {
        return form("type", "1", "phone", phone, "smscode", smscode, "client", "android");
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
