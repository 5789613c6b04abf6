/*
 * Implements HttpClient with one OkHttpClient: buildRequest turns params into a form body and
 * headers into request headers, and doRequest runs the call synchronously, logs the body text and
 * maps the outcome to an HttpResponse status without parsing any data.
 */
package app.net.http2;

import auth.login.AuthLog;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpClientImpl implements HttpClient {


    public OkHttpClient okHttpClient = new OkHttpClient.Builder().build();


    /**
     * Joins entries as key=value& and drops the last '&', e.g. {a=1, b=2} gives a=1&b=2 in map
     * iteration order with values unencoded; an empty map makes deleteCharAt(-1) throw and a null
     * map throws too, both caught, leaving an empty buffer.
     */
    public static StringBuffer buildQueryString(Map<String, String> params) {
        StringBuffer sb = new StringBuffer();
        try {
            for (Map.Entry<String, String> m : params.entrySet()) {
                sb.append(m.getKey()).append("=").append(m.getValue()).append("&");
            }
            sb.deleteCharAt(sb.length() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }


    public final Request buildRequest(String url, Map<String, String> params, Map<String, String> headers) {
        FormBody.Builder builder = new FormBody.Builder();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        if (params != null && !params.isEmpty()) {

            Set<String> keys = params.keySet();
            for (String k : keys) {
                // Entries with null values are left out of the body.
                if (params.get(k) != null) {
                    builder.add(k, params.get(k));
                }
            }
        }
        // The body is the form-encoded output of the FormBody builder. With null or empty params
        // no body is set, and the request stays an OkHttp GET.
        if (params != null && !params.isEmpty()) {
            requestBuilder.post(builder.build());
        }
        if (headers != null && !headers.isEmpty()) {
            Set<String> keys = headers.keySet();
            for (String k : keys) {
                if (headers.get(k) != null) {
                    // header() replaces any earlier value under the same name.
                    requestBuilder.header(k, headers.get(k));
                }
            }
        }
        return requestBuilder.build();
    }

    public final <T extends Result> HttpResponse<T> doRequest(String url, Map<String, String> params, Map<String, String> headers, Class<T> clazz) {

        Request request = buildRequest(url, params, headers);

        final Response[] response = new Response[1];
        try {
            // execute() blocks until the exchange ends, so callers must stay off Android's main
            // thread; the HTTP status code is never checked.
            response[0] = okHttpClient.newCall(request).execute();

            String content = null;
            if (response[0].body() != null) {
                content = response[0].body().string();
            }
            AuthLog.info("requestResult:", content);

            // With no result class the call counts as done and gets code 0.
            if (clazz == null) {
                return new HttpResponse<>(0);
            }

            // the body is only logged, no result object is parsed from it
            return new HttpResponse<>(2);

        } catch (UnknownHostException e) {
            // UnknownHostException is an IOException as well; both paths give code 1 with no data.
            e.printStackTrace();
            return new HttpResponse<>(1);
        } catch (IOException e) {
            e.printStackTrace();
            return new HttpResponse<>(1);
        }

    }


    @Override
    public <T extends Result> HttpResponse<T> post(String url, Map<String, String> params, Map<String, String> headers, Class<T> clazz) {

        return doRequest(url, params, headers, clazz);
    }
}
