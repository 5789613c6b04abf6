/*
 * Forwards each call to the DNSManager instance keyed by DefaultDNSConfig.getManagerKey(), but
 * only while MediaDNSManager.isEnable() is true. Otherwise it reports nothing, returns the URL
 * unchanged, and says no analysis is used.
 */
package dns.domain;

import com.talvetra.medialog.dns.DefaultDNSConfig;
import com.talvetra.medialog.dns.MediaDNSManager;
import com.talvetra.mmdns.DNSManager;

public class DnsDomainAnalyzer extends DomainAnalyzerBase {
    @Override
    public void domainRequestFinish(String domain, String ip, int reportType) {
        if (!MediaDNSManager.isEnable()) {
            return;
        }

        // A reportType of 0 goes to the succeed call; every other value, negatives included, goes
        // to the failed call.
        if (reportType == 0) {
            DNSManager.getInstance(DefaultDNSConfig.getManagerKey()).requestSucceedForDomain(domain, ip);
        } else {
            DNSManager.getInstance(DefaultDNSConfig.getManagerKey()).requestFailedForDomain(domain, ip);
        }
    }

    @Override
    public String getDomainAnalysis(String url) {
        return MediaDNSManager.isEnable() ? DNSManager.getInstance(DefaultDNSConfig.getManagerKey()).getUsableHost(url) : url;
    }

    @Override
    public boolean useDomainAnalysis(String url) {
        return MediaDNSManager.isEnable() ? DNSManager.getInstance(DefaultDNSConfig.getManagerKey()).useDNS(url) : false;
    }
}
