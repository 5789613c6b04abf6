package com.alibaba.security.realidentity;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the Alibaba Cloud real-person verification SDK (com.alibaba.security), which no
 * registry here serves. It does no face check of its own: start hands the verify token to the
 * identity service, which the API stand-in plays (stubs/api-server CertEndpoints,
 * /rpverify/identity/verify at the base URL in the system property moremo.api.baseUrl), and reports
 * that service's verdict (result, code, msg) to the listener on the main thread. Without init, or
 * with no service to reach, the start is answered {@link RPResult#AUDIT_NOT}.
 */
public final class RPVerify {

    static final String BASE_URL_PROPERTY = "moremo.api.baseUrl";
    static final String VERIFY_PATH = "/rpverify/identity/verify";
    /** Code reported when the SDK was never initialised. */
    static final String CODE_NOT_INITIALISED = "-1";
    /** Code reported when the identity service can't be reached. */
    static final String CODE_NOT_AVAILABLE = "-2";

    private static Application application;

    private RPVerify() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void start(Context context, final String token, final RPEventListener listener) {
        if (application == null) {
            finish(listener, RPResult.AUDIT_NOT, CODE_NOT_INITIALISED, "RPVerify.init was not called");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JsonObject verdict = verify(token);
                    finish(listener, RPResult.valueOf(verdict.get("result").getAsString()),
                            verdict.get("code").getAsString(), verdict.get("msg").getAsString());
                } catch (IOException | RuntimeException e) {
                    finish(listener, RPResult.AUDIT_NOT, CODE_NOT_AVAILABLE, "verification not available: " + e);
                }
            }
        }, "rpverify").start();
    }

    private static void finish(final RPEventListener listener, final RPResult result, final String code,
                               final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(result, code, msg);
            }
        });
    }

    /** Posts the token to the identity service and gives its answer's data. */
    private static JsonObject verify(String token) throws IOException {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null) {
            throw new IOException("no identity service");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + VERIFY_PATH).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("verifyToken=" + URLEncoder.encode(token == null ? "" : token, "UTF-8"))
                        .getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                throw new IOException("identity service answered " + connection.getResponseCode());
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    bytes.write(buffer, 0, n);
                }
            }
            JsonObject answer = JsonParser.parseString(bytes.toString("UTF-8")).getAsJsonObject();
            if (answer.get("ec").getAsInt() != 0) {
                throw new IOException(answer.get("em").getAsString());
            }
            return answer.getAsJsonObject("data");
        } finally {
            connection.disconnect();
        }
    }
}
