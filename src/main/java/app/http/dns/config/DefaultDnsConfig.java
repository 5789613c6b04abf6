/*
 * Fixed DnsConfig values: one probe URL, a failback time in milliseconds, and failure thresholds
 * of six for IPv4 and one for IPv6.
 */
package app.http.dns.config;

public class DefaultDnsConfig implements DnsConfig {
    @Override public String[] probeHosts() {
        return new String[]{"http://ipv6.baidu.com/"};
    }

    @Override public int failbackDuration() {
        //15分钟
        return 900000;
    }

    @Override public int v4TryCount() {
        return 6;
    }

    @Override public int v6TryCount() {
        return 1;
    }
}
