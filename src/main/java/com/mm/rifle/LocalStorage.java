/*
 * Wraps one SharedPreferences file opened in multi-process mode. It stores referee update
 * settings, a native-crash flag, upload symbols, an event string and per-URL lists of HTTP
 * addresses. Every write goes through commit, so it is synchronous and visible to later reads once
 * the call returns.
 */
package com.mm.rifle;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class LocalStorage {
    /**
     * Initialised when the class is first used, so RifleConfig.context must already be set by
     * then.
     */
    public static SharedPreferences prefs = RifleConfig.context.getSharedPreferences(
            "pref_rifle_", Context.MODE_MULTI_PROCESS);

    public static long getRefereeUpdateInterval(long defaultValue) {
        return prefs.getLong("referee_update_interval", defaultValue);
    }

    public static long getLastUpdateTime() {
        return prefs.getLong("last_update_time", 0L);
    }

    public static void setRefereeUpdateInterval(long refereeUpdateInterval) {
        prefs.edit().putLong("referee_update_interval", refereeUpdateInterval).commit();
    }

    public static boolean hasNativeCrash() {
        return prefs.getBoolean("native_crash_happen", false);
    }

    public static void markNativeCrash() {
        prefs.edit().putBoolean("native_crash_happen", true).commit();
    }

    public static void setRefereeVersion(int refereeVersion) {
        prefs.edit().putInt("referee_version", refereeVersion).commit();
    }

    public static void setLastUpdateTime(long lastUpdateTime) {
        // Zero or negative times are ignored, leaving the previous value in place.
        if (lastUpdateTime <= 0) {
            return;
        }

        prefs.edit().putLong("last_update_time", lastUpdateTime).commit();
    }

    public static Set<String> getUploadSymbols() {
        return prefs.getStringSet("upload_symbols", null);
    }

    public static void setUploadSymbols(Set<String> set) {
        prefs.edit().putStringSet("upload_symbols", set).commit();
    }

    public static void setEventLocal(String eventLocal) {
        prefs.edit().putString("event_local", eventLocal).commit();
    }

    /**
     * Each referee URL gets its own key, with the list serialised as a JSON array string; an empty
     * list stores "[]".
     */
    public static void setRefereeHttpIps(String refereeUrl, List<String> backup) {
        JSONArray jsonArray = new JSONArray();
        for (String i : backup) {
            jsonArray.put(i);
        }

        prefs.edit().putString("referee_http_ip_" + refereeUrl, jsonArray.toString()).commit();
    }

    public static List<String> getRefereeHttpIps(String refereeUrl) {
        // A missing key defaults to an empty array and so gives an empty list. If parsing fails
        // partway, the entries read so far are returned.
        String array = prefs.getString("referee_http_ip_" + refereeUrl, new JSONArray().toString());
        List<String> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(array);
            for (int i = 0; i < jsonArray.length(); ++i) {
                String s = jsonArray.getString(i);
                list.add(s);
            }
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }

        return list;
    }

    public static String getEventLocal() {
        return prefs.getString("event_local", null);
    }
}
