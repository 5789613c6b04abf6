/*
 * Contract for per-client request defaults: common headers and parameters, retry count, parameters
 * to exclude, and a per-request time threshold.
 */
package app.http.request2;

import java.util.List;
import java.util.Map;

public interface RequestConfig {

    /**
     * 标头需要带上的信息
     */
    Map<String, String> getDefaultHeaders();

    /**
     * 每个接口都需要的公共参数
     */
    Map<String, String> getDefaultParams();

    /**
     * 重试次数
     */
    int getReTryCount();

    /**
     * 需要预先排除的项
     */
    List<String> getExcludeParams();

    /**
     * 每次请求所需要时间的临界值
     */
    int getMaxRepeatTime();
}
