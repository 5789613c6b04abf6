/*
 * Posts encrypted form requests to a video API and returns the response JSON with its payload
 * decrypted. Each call adds device, app and signing-certificate identifiers to the parameters,
 * encrypts them with a fresh random key, and sends that key RSA-encrypted beside them; the same
 * key later decrypts the response data. The device id is cached in a static field shared across
 * instances, and subclasses supply the User-Agent.
 */
package i.s.api;

import android.text.TextUtils;

import com.galravan.mdlog.MDLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import mmuid.sdk.core.MmuidProvider;
import app.codec3.Base64Codec;
import app.crypto.CipherHelper;
import app.util6.AppContext;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class VideoApiClient {
    /**
     * Shared by all instances; with the 5-second read timeout, a slow response surfaces as an
     * exception out of request.
     */
    public final static OkHttpClient httpClient = new OkHttpClient.Builder()
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.SECONDS)
            .build();
    public abstract String getUserAgent();

    public static String deviceId;

    public String request(String action, Map<String, String> params) throws Exception {
        // A null map is replaced, but a non-null map from the caller is modified in place by the
        // puts below.
        if (params == null) {
            params = new HashMap<>(3);
        }
        // Looked up once and cached; a null or empty result leads to another lookup on the next
        // call.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = MmuidProvider.getMmuid(AppContext.getContext());
        }
        params.put("deviceId", deviceId);
        params.put("appId", AppConfig.appId);
        params.put("keystoreSha1", AppSignature.getAppSHA1());

        MDLog.i("Cosmos-API", "action: %s request：%s", action, params);

        FormBody.Builder builder = new FormBody.Builder();

        // per-request key: encrypts the payload and decrypts the response
        String requestKey = CipherHelper.random(16);
        JSONObject payload = new JSONObject();
        for (String key : params.keySet()) {
            payload.put(key, params.get(key));
        }

        // msc carries the RSA-encrypted key; mzip carries the parameter JSON, Base64-encoded and
        // then encrypted with that key.
        builder.add("msc", Base64Codec.encode(CipherHelper.RSAEncode(requestKey.getBytes())));
        builder.add("mzip", CipherHelper.getInstance().encrypt(Base64Codec.encode(payload.toString().getBytes()), requestKey));
        Request request = new Request.Builder()
                .url("https://media-api.example/video/index/" + action)
                .post(builder.build())
                .addHeader("User-Agent", getUserAgent())
                .build();

        byte[] bytes = httpClient.newCall(request).execute().body().bytes();

        String jsonStr = new String(bytes, "UTF-8");

        MDLog.i("Cosmos-API", "action: %s response：%s", action, jsonStr);

        // For play, a response with ec 0 has its encrypted data replaced by the decrypted JSON
        // array; a missing ec counts as -1 and leaves the text as received.
        if ("play".equals(action)) {
            JSONObject result = new JSONObject(jsonStr);
            int ec = result.optInt("ec", -1);
            if (ec == 0) {
                JSONObject data = result.getJSONObject("data");
                String mzip = data.optString("mzip");
                result.put("data", new JSONArray(CipherHelper.getInstance().decrypt(mzip, requestKey)));
                jsonStr = result.toString();
            }
        } else {
            JSONObject result = new JSONObject(jsonStr);
            int ec = result.optInt("ec", -1);
            if (ec == 0) {
                JSONObject data = result.getJSONObject("data");
                String mzip = data.optString("mzip");
                // Other actions decrypt only when mzip is non-empty, and expect a JSON object
                // rather than an array.
                if (!TextUtils.isEmpty(mzip)) {
                    result.put("data", new JSONObject(CipherHelper.getInstance().decrypt(mzip, requestKey)));
                    jsonStr = result.toString();
                }
            }
        }

        return jsonStr;
    }
}
