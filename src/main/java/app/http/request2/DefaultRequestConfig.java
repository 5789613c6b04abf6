/*
 * Supplies fixed request defaults: one identity Content-Encoding header, no common parameters, a
 * retry count read from the media configuration singleton, no excluded parameters and a threshold
 * of 20000.
 */
package app.http.request2;

import app.media.config.MediaConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultRequestConfig implements RequestConfig {
    @Override
    public Map<String, String> getDefaultHeaders() {
        // Each call builds a new map, so a caller may add entries to it without changing what
        // later calls return.
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Encoding", "identity");
        return headers;
    }

    @Override
    public Map<String, String> getDefaultParams() {
        Map<String, String> params = new HashMap<>();
        return params;
    }

    @Override
    public int getReTryCount() {
        return MediaConfig.getInstance().getOkhttpRetryCount();
    }

    @Override
    public List<String> getExcludeParams() {
        return null;
    }

    @Override
    public int getMaxRepeatTime() {
        return 20 * 1000;
    }
}
