package app.network.dns.lookup;

import app.http.dns.MmdnsDns;

import okhttp3.Dns;

/**
 * The Dns request calls resolve hosts with: MMDNS where it claims the host, else the system
 * resolver. One instance is shared.
 */
public class DnsProvider {
    private static volatile Dns dns;

    public static Dns getDNS() {
        if (dns == null) {
            synchronized (DnsProvider.class) {
                if (dns == null) {
                    dns = new MmdnsDns();
                }
            }
        }
        return dns;
    }
}
