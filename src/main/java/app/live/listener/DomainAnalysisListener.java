package app.live.listener;

/**
 * 域名解析listener
 */
public class DomainAnalysisListener {

    /**
     * dns解析完成
     *
     * @param domin 域名
     * @param array IP列表
     * @param ttl   解析存活时间
     */
    public void domainRequestFinish(String domin, String array, int ttl) {

    }

    /**
     * 根据域名获取IP列表
     *
     * @param domin 域名
     * @return IP列表
     */
    public String getDomainAnalysis(String domin) {
        // Default returns null, so callers get no IP list unless a subclass overrides this.
        return null;
    }
}
