/*
 * Holds one shared manager backed by an OkHttpClientImpl; post forwards on the caller's thread,
 * while postResult sends a report on a new thread.
 */
package app.net.http2;

import java.util.HashMap;
import java.util.Map;

public class HttpRequestManager {
    public static final HttpRequestManager instance = new HttpRequestManager();
    public HttpClient httpClient = new OkHttpClientImpl();

    public static HttpRequestManager getInstance() {
        return instance;

    }


    public <T extends Result> HttpResponse<T> post(String url, Map<String, String> params, Map<String, String> headers, Class<T> clazz) {
        return httpClient.post(url, params, headers, clazz);
    }


    /**
     * Each report gets its own thread so the blocking request never runs on the caller's thread;
     * clazz is null, so the response is not inspected and the caller never learns of a failure.
     */
    public void postResult(final int stage, final String appId, final String source, final boolean success, final String log, final long interval) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> params = new HashMap<>(4);
                params.put("appid", appId);
                params.put("source", source);
                params.put("client", "android");
                params.put("log", log);
                params.put("status", String.valueOf(success ? 1 : 0));
                params.put("stage", String.valueOf(stage));
                params.put("interval", String.valueOf(interval));
                httpClient.post("https://open.auth.example//login/index/logs", params, null, null);
            }
        }).start();
    }

}
