/*
 * Settings for IPv4/IPv6 detection: probe hosts, the failback duration, and the failure counts
 * used to judge each protocol.
 */
package app.http.dns.config;

public interface DnsConfig {
    /**
     * 用于DNS探测的 一组域名
     */
    String[] probeHosts();

    /**
     * 回退时长(毫秒)
     */
    int failbackDuration();

    /**
     * 判断IPV4的失败次数
     */
    int v4TryCount();

    /**
     * 判断IPV6的失败次数
     */
    int v6TryCount();
}
