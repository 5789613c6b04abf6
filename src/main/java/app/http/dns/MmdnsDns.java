/*
 * Resolves host names for OkHttp. When the resolver entrance chooses to handle a host, it is asked
 * for a replacement host (IPv6-capable or IPv4-only, per current IPv6 support), which is then
 * resolved. If the entrance declines or returns null, the system resolver handles the original
 * name.
 */
package app.http.dns;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmdns.MDDNSEntrance;

import app.http.dns.config.Ipv6Support;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

public class MmdnsDns implements Dns {
    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (MDDNSEntrance.getInstance().useDNS(hostname)) {
            String host = null;
            // The boolean passed to getUsableHost is true only when IPv6 is supported, so the
            // entrance can offer an IPv6-capable host.
            if (Ipv6Support.supportIPV6()) {
                host = MDDNSEntrance.getInstance().getUsableHost(hostname, true);
            } else {
                host = MDDNSEntrance.getInstance().getUsableHost(hostname, false);
            }

            if (host != null) {
                MDLog.e("MMDNS", "MomoDNSImp replace %s to %s", hostname, host);
                // An UnknownHostException from resolving the replacement propagates to the caller;
                // it does not fall back to the system lookup.
                return Arrays.asList(InetAddress.getAllByName(host));
            }
        }

        return Dns.SYSTEM.lookup(hostname);
    }
}
