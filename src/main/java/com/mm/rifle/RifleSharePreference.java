/*
 * Persists crash-SDK state in one SharedPreferences file: a saved event string, per-host DNS
 * results, referee update time, interval and version, the set of uploaded system symbols, and a
 * flag recording that a native crash happened. Each getter supplies a default for a missing key.
 * Each writer uses commit, so the calling thread waits until the value is written. Global.context
 * must be set before this class is first used, because the preferences are opened in its static
 * initializer.
 */
package com.mm.rifle;

import android.content.Context;
import android.content.SharedPreferences;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class RifleSharePreference {
    private static final String KEY_EVENT_LOCAL = "event_local";
    private static final String REFEREE_LAST_UPDATE_TIME = "last_update_time";
    private static final String REFEREE_CONFIG = "refereeConfig";
    /**
     * Prefix only: the host name is appended, giving one key per host.
     */
    private static final String KEY_REFEREE_HTTP_IP = "referee_http_ip_";
    private static final String REFEREE_UPDATE_INTERVAL = "referee_update_interval";
    private static final String KEY_REFEREE_VERSION = "referee_version";
    /**
     * 已上传的系统符号集合，保存于此
     */
    private static final String KEY_UPLOAD_SYMBOLS = "upload_symbols";

    private static final String KEY_NATIVE_CRASH_HAPPEN = "native_crash_happen";

    /**
     * MODE_MULTI_PROCESS asks the platform to reload the file when another process has changed it.
     */
    private static SharedPreferences preferences = Global.context.getSharedPreferences(
            "pref_rifle_", Context.MODE_MULTI_PROCESS
    );

    /**
     * 获取本地保存的事件
     */
    public static String getEvent() {
        return preferences.getString(KEY_EVENT_LOCAL, null);
    }

    /**
     * 获取已经记录的ip
     * @param host
     */
    public static List<String> getHttpDnsIp(String host) {
        JSONArray ips = null;
        // A missing key yields an empty JSON array, so an unknown host returns an empty list.
        // Stored values are the JSON array strings written by saveHttpDnsIp.
        String ipStr = preferences.getString(KEY_REFEREE_HTTP_IP + host, new JSONArray().toString());
        List<String> ipList = new ArrayList<>();
        try {
            ips = new JSONArray(ipStr);
            for (int i = 0; i < ips.length(); i++) {
                String item = ips.getString(i);
                ipList.add(item);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the method returns whatever entries were read
            // before the failure, possibly none.
            CrashLog.printErrStackTrace(e);
        }
        return ipList;
    }

    /**
     * 获取referee上次更新配置的时间
     * @return referee上次更新配置的时间
     * @see #saveRefereeLastUpdataConfigTimeMillis(long) 保存时间
     */
    public static long getRefereeLastUpdateConfigTimeMillis() {
        // 0 means no update has been recorded, a value that saveRefereeLastUpdataConfigTimeMillis
        // keeps by ignoring non-positive times.
        return preferences.getLong(REFEREE_LAST_UPDATE_TIME, 0);
    }

    /**
     * 获取上次referee配置的间隔毫秒数
     * @return referee配置的更新间隔毫秒数
     */
    public static long getRefereeUpdateInterval(long defaultUpdateInterval) {
        return preferences.getLong(REFEREE_UPDATE_INTERVAL, defaultUpdateInterval);
    }

    /**
     * 获取上次更新配置时referee的version
     * @return referee上次更新配置的version
     */
    public static int getRefereeVersion() {
        return preferences.getInt(KEY_REFEREE_VERSION, 0);
    }

    /**
     * 获取已经上传的原生符号字符串
     */
    @Nullable
    public static Set<String> getUploadSymbols() {
        // Returns null when nothing has been saved. Under the SharedPreferences contract the
        // returned set must not be modified, so copy it before adding names and saving.
        return preferences.getStringSet(KEY_UPLOAD_SYMBOLS, null);
    }

    /**
     * 检查是否发生过原生崩溃
     */
    public static boolean happenNativeCrash() {
        return preferences.getBoolean(KEY_NATIVE_CRASH_HAPPEN, false);
    }

    public static void nativeCrash() {
        // Once set, the flag stays true; nothing in this class clears it.
        preferences.edit().putBoolean(KEY_NATIVE_CRASH_HAPPEN, true).commit();
    }

    /**
     * 本地保存事件
     * @param eventStr
     */
    public static void saveEvent(String eventStr) {
        preferences.edit().putString(KEY_EVENT_LOCAL, eventStr).commit();
    }

    /**
     * 保存解析出域名的ip
     * @param host
     * @param ips
     */
    public static void saveHttpDnsIp(String host, List<String> ips) {
        JSONArray ipArray = new JSONArray();
        for (String ip : ips) {
            ipArray.put(ip);
        }
        preferences.edit().putString(KEY_REFEREE_HTTP_IP + host, ipArray.toString()).commit();
    }

    /**
     * 保存referee上次更新配置的时间
     * @param updateTimeMillis referee上次更新配置的时间
     */
    public static void saveRefereeLastUpdataConfigTimeMillis(long updateTimeMillis) {
        // Non-positive times are ignored, so 0 keeps meaning "never updated".
        if (updateTimeMillis <= 0) {
            return;
        }
        preferences.edit().putLong(REFEREE_LAST_UPDATE_TIME, updateTimeMillis).commit();
    }

    public static void saveRefereeUpdateInterval(long updateInterval) {
        preferences.edit().putLong(REFEREE_UPDATE_INTERVAL, updateInterval).commit();
    }

    public static void saveRefereeVersion(int version) {
        preferences.edit().putInt(KEY_REFEREE_VERSION, version).commit();
    }

    /**
     * 保存已经上传的原生符号字符串
     * @param symbols
     */
    public static void saveUploadSymbols(Set<String> symbols) {
        preferences.edit().putStringSet(KEY_UPLOAD_SYMBOLS, symbols).commit();
    }
}
