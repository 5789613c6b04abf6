/*
 * Keeps, per host name, an ordered list of addresses to connect to, with the host name itself as
 * the first entry, and reorders it from connection outcomes. fetchConfig downloads the lists on a
 * worker thread, falls back to a built-in config when the response is empty, and saves them to
 * RifleSharePreference; getUsableHost otherwise loads saved lists. Callers take the head from
 * getUsableHost and then report back through failed or success, which move the address to the back
 * or the front; both also start a refetch once the update interval has passed.
 */
package com.mm.rifle.referee;

import android.text.TextUtils;

import com.mm.rifle.CrashLog;
import com.mm.rifle.Global;
import com.mm.rifle.NetworkUtil;
import com.mm.rifle.RifleApi;
import com.mm.rifle.RifleSharePreference;
import com.mm.rifle.ThreadUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class Referee {
    public static final String REFEREE_HOST = "referee.example";
    public static final String API_HOST = "api.example";
    public static final String API_URL = "https://" + API_HOST;
    public static final String REFEREE_CONFIG_URL = "https://" + REFEREE_HOST + "/config";
    /**
     * Default handed to RifleSharePreference when no interval has been saved; a fetched interval
     * replaces it.
     */
    private static final long REFEREE_UPDATE_INTERVAL = 24 * 3600L;
    private static final String DEFAULT_REFEREE_CONFIG = "{\n" +
            "    \"idc\":{\n" +
            "        \"api.example\":[\n" +
            "            {\n" +
            "                \"host\":\"203.0.113.222\"\n" +
            "            }\n" +
            "        ]\n" +
            "    },\n" +
            "    \"referee.example\":[\n" +
            "        \"203.0.113.197\"\n" +
            "    ],\n" +
            "    \"ec\":0,\n" +
            "    \"em\":\"success\",\n" +
            "    \"referee_update_interval\":86400,\n" +
            "    \"version\":161,\n" +
            "    \"idc_fails\":1,\n" +
            "    \"referee_fails\":1\n" +
            "}";

    private long lastUpdateConfigTimeMillis;
    private long refereeUpdateInterval;
    /**
     * Keeps at most one fetch in flight; getAndSet in fetchConfig sets it and the finally block
     * clears it even when parsing throws.
     */
    private AtomicBoolean isDownloading = new AtomicBoolean(false);

    private Referee() {
        lastUpdateConfigTimeMillis = RifleSharePreference.getRefereeLastUpdateConfigTimeMillis();
        refereeUpdateInterval = RifleSharePreference.getRefereeUpdateInterval(REFEREE_UPDATE_INTERVAL);
        checkConfig();
    }

    public static Referee get() {
        return Holder.instance;
    }

    public static class Holder {
        private static Referee instance = new Referee();

        private Holder() {}
    }

    /**
     * Shared by all callers; each list holds the host name first, then addresses, and is read and
     * reordered under the Referee lock.
     */
    private static final Map<String, LinkedList<String>> ipMap = new ConcurrentHashMap<>();

    /**
     * Compares milliseconds elapsed since the last saved fetch with the interval.
     */
    private void checkConfig() {
        // Download config if time out
        if (System.currentTimeMillis() - lastUpdateConfigTimeMillis > refereeUpdateInterval) {
            fetchConfig();
        }
    }

    private void fetchConfig() {
        if (isDownloading.getAndSet(true)) {
            return;
        }
        CrashLog.i("referee fetch config--->");

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String config = RifleApi.getRefereeConfig();
                    if (TextUtils.isEmpty(config)) {
                        CrashLog.d("referee request failed, use default config");
                        // The default config is parsed like a downloaded one and updates the
                        // timestamp, so no retry happens before the interval passes again.
                        config = DEFAULT_REFEREE_CONFIG;
                    }

                    synchronized (Referee.this) {
                        if (!TextUtils.isEmpty(config)) {
                            lastUpdateConfigTimeMillis = System.currentTimeMillis();
                            // Save download time
                            RifleSharePreference.saveRefereeLastUpdataConfigTimeMillis(lastUpdateConfigTimeMillis);

                            JSONObject object = new JSONObject(config);
                            RifleSharePreference.saveRefereeVersion(object.optInt("version", 0));

                            // The config gives seconds and the stored value is milliseconds, for
                            // example 86400 becomes 86,400,000.
                            refereeUpdateInterval = object.optLong("referee_update_interval", REFEREE_UPDATE_INTERVAL) * 1000;
                            RifleSharePreference.saveRefereeUpdateInterval(refereeUpdateInterval);

                            // getJSONObject throws when idc is absent, and the catch below then
                            // ends parsing: time, version and interval are already saved but
                            // neither address list is replaced.
                            JSONObject idcObject = object.getJSONObject("idc");


                            // Referee entries are plain strings, while API entries below are
                            // objects whose host field holds the address; empty addresses are
                            // skipped.
                            JSONArray refereeArray = object.optJSONArray(REFEREE_HOST);
                            if (refereeArray != null) {
                                LinkedList<String> list = new LinkedList<>();
                                list.addFirst(REFEREE_HOST); // 第一个位置存储host
                                for (int i = 0; i < refereeArray.length(); i++) {
                                    String address = refereeArray.getString(i);
                                    if (!TextUtils.isEmpty(address)) {
                                        CrashLog.i("download ip : %s -> %s", REFEREE_HOST, address);
                                        list.add(address);
                                    }
                                }

                                // Replacing the whole list discards any reordering done by failed
                                // or success.
                                ipMap.put(REFEREE_HOST, list);
                                RifleSharePreference.saveHttpDnsIp(REFEREE_HOST, list);
                            }
                            JSONArray array = idcObject.optJSONArray(API_HOST);
                            if (array != null) {
                                ipMap.remove(API_HOST);
                                LinkedList<String> list = new LinkedList<>();
                                list.addFirst(API_HOST); // 第一个位置存储host
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject item = array.getJSONObject(i);
                                    if (item == null) {
                                        continue;
                                    }

                                    String address = item.optString("host");
                                    if (!TextUtils.isEmpty(address)) {
                                        CrashLog.i("download ip : %s -> %s", API_HOST, address);
                                        list.add(address);
                                    }
                                }
                                ipMap.put(API_HOST, list);
                                RifleSharePreference.saveHttpDnsIp(API_HOST, list);
                            }
                        }
                    }
                } catch (Exception e) {
                    CrashLog.printErrStackTrace(e);
                } finally {
                    isDownloading.set(false);
                }
            }
        });
    }

    /**
     * Loads the saved list the first time a host is asked for; returns the head, which stays the
     * host name itself until a failure moves it back, or null when the list is empty.
     */
    public synchronized String getUsableHost(String host) {
        if (!ipMap.containsKey(host)) {
            List<String> l = RifleSharePreference.getHttpDnsIp(host);
            ipMap.put(host, new LinkedList<>(l));
        }

        LinkedList<String> list = ipMap.get(host);
        if (list == null) {
            return null;
        }

        CrashLog.i("get host: %s in %s", list.peekFirst(), Arrays.toString(list.toArray()));
        return list.peekFirst();
    }

    /**
     * Does nothing while the network is unavailable, so errors from being offline do not demote
     * addresses.
     */
    public synchronized void failed(String host, String address) {
        if (!NetworkUtil.isNetworkAvailable(Global.context)) {
            return;
        }

        CrashLog.e("address failed : %s %s", host, address);
        checkConfig();

        LinkedList<String> list = ipMap.get(host);
        // Moves a failed address to the back, for example [host, A, B] after failed(host, host)
        // becomes [A, B, host]; an unknown address or one already last stays where it is.
        int idx = list.indexOf(address);
        if (idx < 0) {
            // ignore
        } else if (idx == list.size() - 1) {
            // ignore
        } else {
            list.remove(idx);
            list.addLast(address);
        }
    }

    /**
     * Moves a working address to the head so getUsableHost returns it next; an address not yet
     * listed is inserted at the front, one already first is left alone, and unknown hosts are
     * ignored.
     */
    public synchronized void success(String host, String address) {
        checkConfig();

        LinkedList<String> list = ipMap.get(host);
        if (list == null) {
            return;
        }

        int oriIdx = list.indexOf(address);
        if (oriIdx > 0) {
            list.remove(oriIdx);
            list.addFirst(address);
        } else if (oriIdx < 0) {
            list.addFirst(address);
        }
    }
}
