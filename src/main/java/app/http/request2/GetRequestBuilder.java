/*
 * Fluent builder for OkHttp GET requests. Callers set a URL and, optionally, headers and query
 * parameters, either as a whole map or one pair at a time. build() copies the headers into OkHttp
 * Headers and appends each parameter to the URL through Android's Uri builder, which
 * percent-encodes it.
 */
package app.http.request2;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Request;

public class GetRequestBuilder {
    public String url;

    public Map<String, String> headers;

    public Map<String, String> params;


    public GetRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Stores the map by reference, so later single-pair calls write into the caller's own map.
     */
    public GetRequestBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }


    /**
     * Creates a map lazily on the first pair, which lets pairs be added without a prior map call.
     */
    public GetRequestBuilder headers(String k, String v) {
        if (this.headers == null)
            headers = new HashMap<>();
        headers.put(k, v);
        return this;
    }

    public GetRequestBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public GetRequestBuilder params(String k, String v) {
        if (this.params == null)
            params = new HashMap<>();
        params.put(k, v);
        return this;
    }

    public Request build() {
        Headers.Builder headerbuilder = new Headers.Builder();
        if (headers != null && !headers.isEmpty()) {
            Set<String> keys = headers.keySet();
            for (String k : keys) {
                headerbuilder.add(k, headers.get(k));
            }

        }
        // url must be set before build(). Parameters are appended after any query the URL already
        // has, so a key that is already there appears twice.
        Uri.Builder urlBuilder = Uri.parse(url).buildUpon();
        if (params != null && !params.isEmpty()) {
            Set<String> keys = params.keySet();
            for (String k : keys) {
                urlBuilder.appendQueryParameter(k, params.get(k));
            }
        }
        Request request = new Request.Builder()
                .headers(headerbuilder.build())
                .url(urlBuilder.toString())
                .get()
                .build();
        return request;
    }
}
