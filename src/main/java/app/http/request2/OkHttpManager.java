/*
 * Process-wide BaseHttpClient singleton that adds custom domain resolution to call creation.
 * getCall records the request URL and host on the RequestInfo, then asks the current
 * DomainAnalyzerBase whether that host should be resolved. It stores any resolved address as the
 * DNS host and then defers to the base class. DnsReportCallback later reads these fields and
 * reports the connection result back through domainRequestFinish.
 */
package app.http.request2;

import java.io.IOException;

import app.media.config.MediaDebugLog;
import dns.domain.DnsDomainAnalyzer;
import dns.domain.DomainAnalyzerBase;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;

public class OkHttpManager extends BaseHttpClient {
    public DomainAnalyzerBase dnsResolver = new DnsDomainAnalyzer();

    /**
     * Created eagerly when the class loads, so getInstance returns a ready instance unless this
     * public field is reassigned.
     */
    public static OkHttpManager instance = new OkHttpManager();

    public static OkHttpManager getInstance() {
        return instance;
    }

    /**
     * 域名请求结束，上报连接结果
     */
    public void domainRequestFinish(String host, String ipAddress, int connResult) {
        getDNS().domainRequestFinish(host, ipAddress, connResult);
    }

    /**
     * 使用域名解析
     */
    @Override
    public Call getCall(String tag, RequestInfo file, Request request) throws IOException {
        HttpUrl httpUrl = request.url();
        String host = httpUrl.host();
        if (file != null) {
            file.setUrl(httpUrl.toString());
            file.setOrigin_host(host);
        }
        // Resolution is skipped when there is no RequestInfo, because there is nowhere to store
        // the address for later reporting.
        if (getDNS().useDomainAnalysis(host) && file != null) {
            String ip = getDNS().getDomainAnalysis(host);
            file.setDns_host(ip);
            MediaDebugLog.d("OkHttpRequestBuilder", "host: " + host + " -> " + ip);
        }

        return super.getCall(tag, file, request);
    }

    /**
     * 使用定制化域名解析
     */
    @Override
    public DomainAnalyzerBase getDNS() {
        return dnsResolver;
    }

    /**
     * 设置自定义域名解析服务
     */
    public void setDomainAnalysis(DomainAnalyzerBase refereeServiceAcquisition) {
        // A null analyzer is ignored, so the current resolver stays in place.
        if (refereeServiceAcquisition != null) {
            this.dnsResolver = refereeServiceAcquisition;
        }
    }

    public void RefereeServiceTriggerSwitch(String requestUrl) {
    }

}
