/*
 * Mutable holder that ties one request to its original host and any resolved address.
 * OkHttpManager.getCall fills url, originHost and dnsHost. DnsReportCallback reads them to decide
 * which result to report.
 */
package app.http.request2;

/**
 * 描述:HttpFile 请求信息实体类（用于OkHttpManager 域名解析与其他信息关联使用）
 */
public class RequestInfo {

    /**
     * 当前请求的地址
     */
    public String url;

    /**
     * 原始域名
     */
    public String originHost;

    /**
     * DNS解析后的真实ip
     */
    public String dnsHost;

    /**
     * 裁判服务解析域名
     */
    public String refereeHost;

    /**
     * A null or empty value here is how DnsReportCallback tells that no resolution took place.
     */
    public String getDns_host() {
        return dnsHost;
    }

    public String getOrigin_host() {
        return originHost;
    }

    public String getReferee_host() {
        return refereeHost;
    }

    public String getUrl() {
        return url;
    }

    public void setDns_host(String dnsHost) {
        this.dnsHost = dnsHost;
    }

    public void setOrigin_host(String originHost) {
        this.originHost = originHost;
    }

    public void setReferee_host(String refereeHost) {
        this.refereeHost = refereeHost;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
