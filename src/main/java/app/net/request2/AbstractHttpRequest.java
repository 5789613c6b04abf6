/*
 * Base for requests built from a base URL plus caller headers and params. The constructor installs
 * a DefaultRequestConfig that lists secret and User-Agent as excluded params, supplies no default
 * params and gives a Content-Encoding identity header by default. It then stores the URL and
 * merges the caller's maps into the inherited requestHeaders and requestParams.
 */
package app.net.request2;

import app.http.request2.DefaultRequestConfig;
import app.net.response.BaseBean;
import app.net.response.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AbstractHttpRequest<T extends BaseBean> extends BaseRequest<T> {
    public AbstractHttpRequest(String baseUrl, Map<String, String> headers, Map<String, String> params) {
        super();
        setRequestConfig(new DefaultRequestConfig() {
            @Override
            public List<String> getExcludeParams() {
                // A new list is built on each call, so changes made to one returned list do not
                // carry over to the next call.
                List<String> ignoreList = new ArrayList<>();
                ignoreList.add("secret");
                ignoreList.add("User-Agent");
                return ignoreList;
            }

            @Override
            public Map<String, String> getDefaultParams() {
                // Returns null, not an empty map.
                return null;
            }

            @Override
            public Map<String, String> getDefaultHeaders() {
                // A fresh map on every call, holding the single identity encoding header.
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Encoding", "identity");
                return headers;
            }
        });
        this.baseUrl = baseUrl;

        // Null maps are skipped. With putAll, a caller key that already exists replaces the
        // earlier value.
        if (headers != null) {
            requestHeaders.putAll(headers);
        }
        if (params != null) {
            requestParams.putAll(params);
        }
    }

    @Override
    public String getBaseUrl() {
        return baseUrl;
    }
}
