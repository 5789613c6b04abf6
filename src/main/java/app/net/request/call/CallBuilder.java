/*
 * Turns RequestParams into an OkHttp request. The constructor copies the URL, tag and headers into
 * a shared Request.Builder. Later, buildRequest asks the subclass for a body, lets it wrap that
 * body for a callback, and then has it finish the request. build hands this builder to a
 * RequestCall, which runs it.
 */
package app.net.request.call;

import com.dorviria.xscan.net.http.callback.AbstractCallback;
import com.dorviria.xscan.net.http.params.RequestParams;

import java.util.Map;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class CallBuilder {

    public RequestParams requestParams;

    public CallBuilder(RequestParams params) {
        this.requestParams = params;
        applyParams();
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /**
     * Field initializers run before the constructor body, so this builder already exists when the
     * constructor calls applyParams.
     */
    public Request.Builder requestBuilder = new Request.Builder();

    public final void applyParams() {
        if (requestParams == null) return;

        requestBuilder.url(requestParams.getUrl())
                .tag(requestParams.getTag());

        // Headers set here replace any set earlier on the builder; a null or empty map leaves the
        // builder's headers untouched.
        if (requestParams.getHeaders() != null && !requestParams.getHeaders().isEmpty()) {
            Headers.Builder headerBuilder = new Headers.Builder();
            Map<String, String> headerParams = requestParams.getHeaders();
            Set<String> keys = headerParams.keySet();
            for (String key : keys) {
                headerBuilder.add(key, headerParams.get(key));
            }
            requestBuilder.headers(headerBuilder.build());
        }
    }


    public abstract Request createRequest(RequestBody requestBody);

    public abstract RequestBody createBody();

    public RequestBody wrapCallback(RequestBody requestBody, AbstractCallback callback) {
        return null;
    }

    public Request buildRequest(AbstractCallback callback) {
        return createRequest(wrapCallback(createBody(), callback));
    }

    public Request.Builder getRequestBuilder() {
        return requestBuilder;
    }

}
