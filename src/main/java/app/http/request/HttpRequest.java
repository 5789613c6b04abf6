/*
 * Describes one HTTP request for OkHttp. RequestBuilder2 gathers URL, method, body, headers,
 * timeouts and a certificate stream through chained setters, and build() copies them into an
 * HttpRequest. buildRequest turns that snapshot into an okhttp3 Request, adding caller-supplied
 * headers before the stored ones. Timeouts and certificates are not applied here;
 * hasCustomSettings tells a caller whether any of them is set.
 */
package app.http.request;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.download.net.UrlBuilder;
import app.http.FormFile;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.internal.http.HttpMethod;

public final class HttpRequest {
    @NonNull
    public String url;
    public RequestBody body;
    /**
     * Held as the same stream object as in the builder and never read here; callers get it through
     * getCertificates.
     */
    public InputStream certificates;
    @NonNull
    public String method;
    /**
     * A map owned by this request; the builder's entries are copied in, so later builder edits
     * leave it unchanged.
     */
    public Map<String, String> headers = new HashMap<>();

    /**
     * Timeouts in milliseconds as given to the builder; the default 0, and any negative value,
     * counts as unset in hasCustomSettings.
     */
    public long connTimeout;
    public long readTimeout;
    public long writeTimeout;

    /**
     * Values are copied through the builder's static accessors. Only the headers are copied entry
     * by entry; the body and certificate references are shared with the builder.
     */
    public HttpRequest(RequestBuilder2 builder) {
        this.url = RequestBuilder2.getUrl(builder);
        this.readTimeout = RequestBuilder2.getReadTimeout(builder);
        this.writeTimeout = RequestBuilder2.getWriteTimeout(builder);
        this.connTimeout = RequestBuilder2.getConnTimeout(builder);
        this.certificates = RequestBuilder2.getCertificates(builder);
        this.method = RequestBuilder2.getMethod(builder);
        this.body = RequestBuilder2.getBody(builder);
        headers.putAll(RequestBuilder2.getHeaders(builder));
    }

    /**
     * Skips a null map and null values. addHeader appends rather than replaces, so a name present
     * in both maps is sent twice.
     */
    public final void addHeaders(Request.Builder requestBuilder, Map<String, String> headers) {
        if (headers == null) {
            return;
        }

        for (String key : headers.keySet()) {
            String value = headers.get(key);
            if (value != null) {
                requestBuilder.addHeader(key, value);
            }
        }
    }

    /**
     * Caller headers go first, then stored ones. Request.Builder.url parses the URL and method()
     * checks method/body again, so an invalid URL or pairing throws here.
     */
    public Request buildRequest(@Nullable Map<String, String> headers) {
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        addHeaders(requestBuilder, headers);
        addHeaders(requestBuilder, this.headers);
        return requestBuilder.method(method, body).build();
    }

    public InputStream getCertificates() {
        return certificates;
    }

    /**
     * True if any timeout is positive or certificates are set; e.g. read 0, write 0, connect 5000
     * gives true.
     */
    public boolean hasCustomSettings() {
        return readTimeout > 0 || writeTimeout > 0 || connTimeout > 0 || certificates != null;
    }

    public long readTimeOut() {
        return readTimeout;
    }

    public long writeTimeOut() {
        return writeTimeout;
    }

    public long connectTimeout() {
        return connTimeout;
    }

    public String url() {
        return url;
    }

    public String method() {
        return method;
    }

    /**
     * A mutable builder with public fields. Each get, head and post call goes through setMethod
     * and replaces both method and body, so the last call wins.
     */
    public static final class RequestBuilder2 {
        public String url;
        public long connTimeout;
        public long readTimeout;
        public long writeTimeout;
        public InputStream certificates;
        public RequestBody body;
        /**
         * The default method is GET with a null body, which passes OkHttp's rules.
         */
        public String method = "GET";
        public Map<String, String> headers = new HashMap<>();

        public RequestBuilder2() {

        }

        public static String getUrl(RequestBuilder2 builder) {
            return builder.url;
        }

        public static long getReadTimeout(RequestBuilder2 builder) {
            return builder.readTimeout;
        }

        public static long getWriteTimeout(RequestBuilder2 builder) {
            return builder.writeTimeout;
        }

        public static long getConnTimeout(RequestBuilder2 builder) {
            return builder.connTimeout;
        }

        public static InputStream getCertificates(RequestBuilder2 builder) {
            return builder.certificates;
        }

        public static String getMethod(RequestBuilder2 builder) {
            return builder.method;
        }

        public static RequestBody getBody(RequestBuilder2 builder) {
            return builder.body;
        }

        /**
         * Returns the builder's own raw-typed map; the HttpRequest constructor copies it with
         * putAll.
         */
        public static Map getHeaders(RequestBuilder2 builder) {
            return builder.headers;
        }

        /**
         * A map put, so repeating a name replaces the earlier value instead of adding a second
         * header line.
         */
        public RequestBuilder2 addHeader(String headerName, String headerValue) {
            headers.put(headerName, headerValue);
            return this;
        }

        /**
         * Only a null or empty URL is rejected here. Nothing is reset, so the builder can build
         * again.
         */
        public HttpRequest build() {
            if (TextUtils.isEmpty(url)) {
                throw new RuntimeException("please set url for your request");
            }

            return new HttpRequest(this);
        }

        public RequestBuilder2 certificates(InputStream certificate) {
            certificates = certificate;
            return this;
        }

        /**
         * Milliseconds; no range check, and values of 0 or below read as unset.
         */
        public RequestBuilder2 connTimeOut(long ms) {
            connTimeout = ms;
            return this;
        }

        /**
         * Clears any body set by an earlier post call.
         */
        public RequestBuilder2 get() {
            setMethod("GET", null);
            return this;
        }

        /**
         * The url must already be set, because it and the params are handed to UrlBuilder and the
         * result replaces url; a later url() call discards them.
         */
        public RequestBuilder2 get(@NonNull Map<String, String> params) {
            if (TextUtils.isEmpty(url)) {
                throw new RuntimeException("please set url first");
            }

            url = UrlBuilder.createUrlFromParams(url, params);
            setMethod("GET", null);
            return this;
        }

        public RequestBuilder2 head() {
            setMethod("HEAD", null);
            return this;
        }

        /**
         * Enforces OkHttp's method/body rules before storing. For example, GET with a body throws
         * because GET permits none, and POST with null throws because POST requires one. On a
         * throw, the previous method and body stay in place.
         */
        public final RequestBuilder2 setMethod(String method, @Nullable RequestBody requestBody) {
            if (requestBody != null && !HttpMethod.permitsRequestBody(method)) {
                throw new IllegalArgumentException("method " + method + " must not have a request body.");
            }
            if (requestBody == null && HttpMethod.requiresRequestBody(method)) {
                throw new IllegalArgumentException("method " + method + " must have a request body.");
            }
            this.method = method;
            this.body = requestBody;
            return this;
        }

        public RequestBuilder2 post(byte[] bytes) {
            setMethod("POST", RequestBody.create(MediaType.parse("application/octet-stream"), bytes));
            return this;
        }

        public RequestBuilder2 post(String json) {
            // The string is sent unchanged, encoded with the UTF-8 charset named in the media
            // type.
            setMethod("POST", RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json));
            return this;
        }

        /**
         * http post
         *
         * @param file   上传的文件
         * @param params 上传的文件除外的其他参数
         * @return 当前 builder
         */
        public RequestBuilder2 post(FormFile file, Map<String, String> params) {
            return post(new FormFile[]{file}, params);
        }

        /**
         * http post, 上传文件
         *
         * @param files  多个文件
         * @param params 文件之外的其他参数
         * @return 当前 builder
         */
        public RequestBuilder2 post(FormFile[] files, Map<String, String> params) {
            // With null files this becomes a URL-encoded form post, which needs non-null params,
            // so files and params must not both be null.
            if (files == null) {
                return post(params);
            }

            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // Null params are allowed for multipart, and parameters with null values are left out.
            if (params != null) {
                for (String key : params.keySet()) {
                    String value = params.get(key);
                    if (value != null) {
                        builder.addFormDataPart(key, value);
                    }
                }
            }
            for (FormFile file : files) {
                // A FormFile with no file object is sent from its in-memory data, otherwise from
                // the file. Both parts use the file's parameter name, file name and content type.
                if (file.getFile() == null) {
                    builder.addFormDataPart(file.getParameterName(), file.getFilname(), RequestBody.create(MediaType.parse(file.getContentType()), file.getData()));
                } else {
                    builder.addFormDataPart(file.getParameterName(), file.getFilname(), RequestBody.create(MediaType.parse(file.getContentType()), file.getFile()));
                }
            }
            setMethod("POST", builder.build());
            return this;
        }

        /**
         * Builds an application/x-www-form-urlencoded body. params must be non-null and null
         * values are dropped; an empty map still yields a body, which POST requires.
         */
        public RequestBuilder2 post(Map<String, String> params) {
            okhttp3.FormBody.Builder formBuilder = new FormBody.Builder();
            for (String key : params.keySet()) {
                String value = params.get(key);
                if (value != null) {
                    formBuilder.add(key, value);
                }
            }
            setMethod("POST", formBuilder.build());
            return this;
        }

        /**
         * A null body would be rejected by setMethod, because POST requires a body.
         */
        public RequestBuilder2 post(@NonNull RequestBody body) {
            setMethod("POST", body);
            return this;
        }

        public RequestBuilder2 readTimeOut(long ms) {
            readTimeout = ms;
            return this;
        }

        public RequestBuilder2 removeHeader(String key) {
            headers.remove(key);
            return this;
        }

        /**
         * Clears first, then copies the given map, so later changes to that map are not seen.
         */
        public RequestBuilder2 setHeaders(@NonNull Map<String, String> headers) {
            this.headers.clear();
            this.headers.putAll(headers);
            return this;
        }

        /**
         * Not validated here: build only checks for emptiness, and OkHttp parses the URL in
         * buildRequest.
         */
        public RequestBuilder2 url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder2 writeTimeOut(long ms) {
            writeTimeout = ms;
            return this;
        }
    }
}
