/*
 * Keeps, for each host name, an ordered list of candidate addresses whose first entry is the one
 * requests should use. fetchConfig pulls a remote config in the background, falling back to a
 * built-in document when the response is empty. It rebuilds the lists for two hard-coded domains
 * and persists them to LocalStorage. resolveHost returns the head of a list, loading the persisted
 * list the first time a host is asked for. promoteHost and demoteHost reorder a list after a
 * request succeeds or fails. Both also call refreshIfStale, which starts a new fetch once the
 * stored interval has passed. The lists live in the static hostCache and are changed under the
 * instance lock.
 */
package com.mm.rifle.referee;

import android.text.TextUtils;

import com.mm.rifle.TaskExecutor;
import com.mm.rifle.RifleLog2;
import com.mm.rifle.RifleConfig;
import com.mm.rifle.NetworkTypeHelper;
import com.mm.rifle.ServerApi;
import com.mm.rifle.LocalStorage;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HOST 解析：为每个域名维护一个可用地址列表，列表首位为当前使用的地址
 */
public class HostResolver {
    /**
     * True while a background fetch is scheduled or running; fetchConfig uses it to allow at most
     * one fetch at a time.
     */
    public AtomicBoolean fetching;
    public long lastFetchTime;
    /**
     * Compared against a millisecond difference in refreshIfStale. fetchConfig stores the server's
     * interval in seconds multiplied by 1000.
     */
    public long refreshIntervalMillis;
    /**
     * Static and shared by every instance. The map itself is concurrent, but its LinkedList values
     * are not, so this class reads and reorders them only while holding the resolver's lock.
     */
    public final static Map<String, LinkedList<String>> hostCache = new ConcurrentHashMap<>();

    public static class SingletonHolder {
        public static HostResolver instance = new HostResolver();

        public static HostResolver getInstance() {
            return instance;
        }
    }

    public HostResolver() {
        fetching = new AtomicBoolean(false);
        // Restores the last fetch time and interval that fetchConfig persisted. It may then start
        // a fetch at once, so constructing the singleton can already trigger network work.
        lastFetchTime = LocalStorage.getLastUpdateTime();
        refreshIntervalMillis = LocalStorage.getRefereeUpdateInterval(86400L);
        refreshIfStale();

    }

    public static HostResolver getInstance() {
        return HostResolver.SingletonHolder.getInstance();
    }

    // 超过刷新间隔时重新拉取配置
    public final void refreshIfStale() {
        // Example: with an interval of 86,400,000 ms and a last fetch 25 hours ago, the difference
        // of 90,000,000 ms is larger and a fetch starts.
        if ((System.currentTimeMillis() - lastFetchTime) > refreshIntervalMillis) {
            fetchConfig();
        }
    }


    public static Map getHostCache() {
        return hostCache;
    }

    /**
     * fetch host config in the background
     * if request failed, use default config result to override cached results
     */
    public final void fetchConfig() {
        // getAndSet returns the previous value, so a caller that arrives while a fetch is in
        // flight returns here. The finally block always clears the flag, even after an exception.
        if (fetching.getAndSet(true)) {
            return;
        }

        RifleLog2.info("referee fetch config--->");
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String result = ServerApi.fetchRemoteConfig();
                    if (TextUtils.isEmpty(result)) {
                        //using default config while request failed
                        RifleLog2.debug("referee request failed, use default config");
                        // The fallback uses the same keys the parser below reads, so a failed
                        // request still produces address lists.
                        result = "{\n" +
                                "    \"idc\":{\n" +
                                "        \"cosmos-compass-api.talvetra.com\":[\n" +
                                "            {\n" +
                                "                \"host\":\"203.0.113.10\"\n" +
                                "            }\n" +
                                "        ]\n" +
                                "    },\n" +
                                "    \"referee.talvetra.com\":[\n" +
                                "        \"203.0.113.11\"\n" +
                                "    ],\n" +
                                "    \"ec\":0,\n" +
                                "    \"em\":\"success\",\n" +
                                "    \"referee_update_interval\":86400,\n" +
                                "    \"version\":161,\n" +
                                "    \"idc_fails\":1,\n" +
                                "    \"referee_fails\":1\n" +
                                "}";
                    }
                    // Holds the same monitor as resolveHost, promoteHost and demoteHost, so they
                    // never see a list while it is being replaced.
                    synchronized (HostResolver.this) {
                        if (!TextUtils.isEmpty(result)) {
                            // The fetch time is recorded before parsing, so a document that fails
                            // to parse still postpones the next fetch for a full interval.
                            lastFetchTime = System.currentTimeMillis();
                            LocalStorage.setLastUpdateTime(lastFetchTime);
                            JSONObject json = new JSONObject(result);

                            LocalStorage.setRefereeVersion(json.optInt("version", 0));
                            // The server value is in seconds, so 86400 becomes 86,400,000 ms; the
                            // same default of 86400 seconds applies when the key is absent.
                            refreshIntervalMillis = json.optLong("referee_update_interval", 86400L) * 1000L;
                            LocalStorage.setRefereeUpdateInterval(refreshIntervalMillis);

                            // getJSONObject throws when idc is missing, which aborts the whole
                            // update, including the referee list handled first below.
                            JSONObject idcs = json.getJSONObject("idc");
                            JSONArray refereeHosts = json.optJSONArray("referee.talvetra.com");
                            if (refereeHosts != null) {
                                // The list is rebuilt from scratch with the domain first and the
                                // listed IPs after it, so any order set by earlier promote or
                                // demote calls is lost. Empty entries are skipped.
                                LinkedList<String> refereeAddresses = new LinkedList<>();
                                refereeAddresses.addFirst("referee.talvetra.com");

                                for (int index = 0; index < refereeHosts.length(); index ++) {
                                    String ip = refereeHosts.getString(index);
                                    if (!TextUtils.isEmpty(ip)) {
                                        RifleLog2.info("download ip : %s -> %s", "referee.talvetra.com", ip);
                                        refereeAddresses.add(ip);
                                    }
                                }

                                getHostCache().put("referee.talvetra.com", refereeAddresses);
                                // Persisted so that resolveHost can reload the list after a
                                // restart, when hostCache starts empty.
                                LocalStorage.setRefereeHttpIps("referee.talvetra.com", refereeAddresses);
                            }

                            JSONArray hosts = idcs.optJSONArray("cosmos-compass-api.talvetra.com");
                            if (hosts != null) {
                                getHostCache().remove("cosmos-compass-api.talvetra.com");
                                LinkedList<String> apiAddresses = new LinkedList<>();
                                // api域名本身放进list首位
                                apiAddresses.addFirst("cosmos-compass-api.talvetra.com");

                                for (int index = 0 ; index < hosts.length(); index ++) {
                                    // getJSONObject throws if an entry is not an object, which
                                    // aborts the update after the referee list has already been
                                    // replaced.
                                    JSONObject host = hosts.getJSONObject(index);
                                    if (host != null) {
                                        String domain = host.optString("host");

                                        if (!TextUtils.isEmpty(domain)) {
                                            RifleLog2.info("download ip : %s -> %s", "cosmos-compass-api.talvetra.com", domain);
                                            apiAddresses.add(domain);
                                        }
                                    }
                                }

                                getHostCache().put("cosmos-compass-api.talvetra.com", apiAddresses);
                                LocalStorage.setRefereeHttpIps("cosmos-compass-api.talvetra.com", apiAddresses);
                            }
                        }
                    }

                } catch (Exception e) {
                    RifleLog2.logThrowable(e);
                } finally {
                    fetching.set(false);
                }
            }
        });
    }

    /**
     * The first lookup of a host copies its persisted list into the cache. The method returns the
     * head of the list, or null when the list is empty. Example: a freshly fetched list [domain,
     * ip1] returns the domain itself until promoteHost moves an IP ahead of it.
     */
    public synchronized String resolveHost(String host) {
        if (hostCache.containsKey(host) == false) {
            List<String> hostList = LocalStorage.getRefereeHttpIps(host);
            hostCache.put(host, new LinkedList<>(hostList));
        }

        LinkedList<String> hostList = hostCache.get(host);
        if (hostList == null) { // 不应该为null
            return null;
        }

        RifleLog2.info("get host: %s in %s", hostList.peekFirst(), Arrays.toString(hostList.toArray()));
        return hostList.peekFirst();
    }

    // 请求建立连接成功之后，将当前ip放到list首位
    public synchronized void promoteHost(String host, String ip) {
        // refreshIfStale may start a background fetch, and that fetch waits for this lock before
        // it replaces any list.
        refreshIfStale();
        LinkedList<String> hostList = hostCache.get(host);
        if (hostList == null) {
            return; // 不应该为null
        }

        int index= hostList.indexOf(ip);
        // An address at index 0 is already first and is left alone, and an address not yet listed
        // is added at the front. Example: [d, a, b] with b promoted becomes [b, d, a].
        if (index > 0) {
            hostList.remove(index);
            hostList.addFirst(ip);
        } else if (index < 0) {
            hostList.addFirst(ip);
        }
    }


    // 请求建立连接失败之后，将当前ip放到list尾部
    public synchronized void demoteHost(String host, String ip) {
        // A failure while offline says nothing about the address, so the list is left unchanged.
        if (!NetworkTypeHelper.isNetworkConnected(RifleConfig.context)) {
            return;
        }
        RifleLog2.errorTagged("address failed : %s %s", host, ip);
        refreshIfStale();
        LinkedList<String> hostList = hostCache.get(host);

        int index = hostList.indexOf(ip);
        if (index < 0) {
            return;
        }

        // Example: [a, d, b] with a demoted becomes [d, b, a], so the next resolveHost returns d.
        // An unknown or already-last address stays where it is.
        if (index != hostList.size() - 1) { // 如果不是尾部
            hostList.remove(index);
            hostList.addLast(ip);
        }
    }
}
