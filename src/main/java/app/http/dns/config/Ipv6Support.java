package app.http.dns.config;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Whether IPv6 is usable on the current network: some interface that is up and not loopback holds
 * a global IPv6 address. The verdict is kept for the config's failback duration.
 */
public class Ipv6Support {
    private static final DnsConfig config = new DefaultDnsConfig();
    private static volatile boolean lastResult;
    private static volatile long lastCheckTime;

    public static boolean supportIPV6() {
        long now = System.currentTimeMillis();
        if (lastCheckTime > 0 && now - lastCheckTime < config.failbackDuration()) {
            return lastResult;
        }
        lastResult = hasGlobalIpv6Address();
        lastCheckTime = now;
        return lastResult;
    }

    private static boolean hasGlobalIpv6Address() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet6Address && !address.isLoopbackAddress()
                            && !address.isLinkLocalAddress() && !address.isSiteLocalAddress()
                            && !address.isAnyLocalAddress()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // No interface list: IPv6 is taken as unusable.
        }
        return false;
    }
}
