/*
 * No-op defaults: reports are ignored, analysis yields null, and analysis is never used.
 */
package dns.domain;

public class DomainAnalyzerBase {

    public void domainRequestFinish(String domain, String ip, int reportType) {
    }

    public String getDomainAnalysis(String url) {
        return null;
    }

    public boolean useDomainAnalysis(String url) {
        return false;
    }
}
