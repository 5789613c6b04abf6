/*
 * Concrete request that fixes the response type to BaseBean and otherwise behaves exactly as
 * AbstractHttpRequest.
 */
package app.net.request2;

import app.net.response.BaseBean;

import java.util.Map;

public class HttpRequest extends AbstractHttpRequest<BaseBean> {
    public HttpRequest(String baseUrl, Map<String, String> headers, Map<String, String> params) {
        super(baseUrl, headers, params);
    }
}
