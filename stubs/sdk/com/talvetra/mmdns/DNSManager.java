package com.talvetra.mmdns;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the MMDNS SDK's DNSManager (the in-house HTTP-DNS library, com.talvetra.mmdns, which
 * no registry serves). It keeps one manager per key with its switch and host white list, but has no
 * HTTP-DNS service behind it: a host it takes over resolves to itself, and reported results are
 * only counted.
 */
public class DNSManager {

    private static final Map<String, DNSManager> MANAGERS = new HashMap<>();

    private final DNSConfig config;
    private final Set<String> whiteHosts = new HashSet<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private volatile boolean dnsOpen;

    private DNSManager(DNSConfig config) {
        this.config = config;
    }

    public static synchronized void init(Context context, DNSConfig config, String key) {
        if (!MANAGERS.containsKey(key)) {
            MANAGERS.put(key, new DNSManager(config));
        }
    }

    /** The manager init made for key; an uninitialised key gets a closed manager of its own. */
    public static synchronized DNSManager getInstance(String key) {
        DNSManager manager = MANAGERS.get(key);
        if (manager == null) {
            manager = new DNSManager(null);
            MANAGERS.put(key, manager);
        }
        return manager;
    }

    public DNSConfig getConfig() {
        return config;
    }

    public void openDNS(boolean open) {
        dnsOpen = open;
    }

    public void openStackDebug(boolean open) {
    }

    public void openDebug(String dir) {
    }

    public synchronized void addWhiteHostList(Set<String> hosts) {
        if (hosts != null) {
            whiteHosts.addAll(hosts);
        }
    }

    /** True when DNS is open and the host is on the white list. */
    public synchronized boolean useDNS(String host) {
        return dnsOpen && host != null && whiteHosts.contains(host);
    }

    /** With no HTTP-DNS service behind the stand-in, the usable host is the host itself. */
    public String getUsableHost(String host) {
        return host;
    }

    public synchronized void requestSucceedForDomain(String host, String ip) {
        failures.remove(host);
    }

    public synchronized void requestFailedForDomain(String host, String ip) {
        Integer n = failures.get(host);
        failures.put(host, n == null ? 1 : n + 1);
    }
}
