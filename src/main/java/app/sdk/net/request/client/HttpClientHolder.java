package app.sdk.net.request.client;

import okhttp3.OkHttpClient;

/**
 * Holds the one OkHttpClient that request calls derive their per-call clients from, so they
 * share its dispatcher and connection pool; each call sets its own timeouts and DNS.
 */
public class HttpClientHolder {
    private static final HttpClientHolder INSTANCE = new HttpClientHolder();

    private volatile OkHttpClient client;

    public static HttpClientHolder getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getClient() {
        if (client == null) {
            synchronized (this) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }
}
