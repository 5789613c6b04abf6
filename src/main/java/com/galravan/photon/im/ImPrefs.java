/*
 * Wraps one SharedPreferences file holding the referee download state, both cached access-point
 * address lists and trace report settings, as static save and get pairs. Address lists are stored
 * as a JSON array of ApAddress.toString strings and read back through the ApAddress string
 * constructor, so those two formats must stay in step. Every write uses commit, which blocks until
 * the value is stored and whose result is ignored.
 */
package com.galravan.photon.im;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.galravan.photon.im.util.ContextHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class ImPrefs {
    /**
     * Opened in the static initializer from ContextHolder, so the context must be available before
     * any ImPrefs method is first called.
     */
    private static SharedPreferences prefs = ContextHolder.getContext().getSharedPreferences("photon_im_pref_c_p", 4);

    public static void saveRefereeVersion(int version) {
        prefs.edit().putInt("referee_version", version).commit();
    }

    public static void saveRefereeUpdateInterval(long interval) {
        prefs.edit().putLong("p_referee_update_interval", interval).commit();
    }

    public static long getRefereeUpdateInterval() {
        // Returns 86400 when no interval has been saved.
        return prefs.getLong("p_referee_update_interval", 86400L);
    }

    public static void saveRefereeIps(String host, List<String> ips) {
        JSONArray jsonArray = new JSONArray();
        for (String ip : ips) {
            jsonArray.put(ip);
        }
        // Each host gets its own key; e.g. host h with ips [h, x] stores ["h","x"] under
        // p_rfh_ip_h.
        prefs.edit().putString("p_rfh_ip_" + host, jsonArray.toString()).commit();
    }

    public static void saveApAddresses(@NonNull List<ApAddress> addresses) {
        JSONArray jsonArray = new JSONArray();
        for (ApAddress address : addresses) {
            jsonArray.put(address.toString());
        }
        // Overwrites the whole list; an empty input stores [], so later loads return an empty
        // list.
        prefs.edit().putString("p_ap_address_list", jsonArray.toString()).commit();
    }

    @NonNull
    public static List<ApAddress> loadApAddresses() {
        // A missing key falls back to an empty JSON array, so the result is never null.
        String jsonString = prefs.getString("p_ap_address_list", new JSONArray().toString());
        List<ApAddress> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new ApAddress(jsonArray.getString(i)));
            }
        } catch (JSONException e) {
            // A damaged cache yields the addresses parsed so far
        }
        return list;
    }

    public static void clearApAddresses() {
        prefs.edit().remove("p_ap_address_list").commit();
    }

    public static void saveHwApAddresses(@NonNull List<ApAddress> addresses) {
        JSONArray jsonArray = new JSONArray();
        for (ApAddress address : addresses) {
            jsonArray.put(address.toString());
        }
        prefs.edit().putString("p_hw_ap_address_list", jsonArray.toString()).commit();
    }

    @NonNull
    public static List<ApAddress> loadHwApAddresses() {
        // Same format as loadApAddresses but under the Hw key, so the two lists never mix.
        String jsonString = prefs.getString("p_hw_ap_address_list", new JSONArray().toString());
        List<ApAddress> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new ApAddress(jsonArray.getString(i)));
            }
        } catch (JSONException e) {
            // A damaged cache yields the addresses parsed so far
        }
        return list;
    }

    public static void clearHwApAddresses() {
        prefs.edit().remove("p_hw_ap_address_list").commit();
    }

    public static void saveRefereeLastUpdateTime(long time) {
        prefs.edit().putLong("p_referee_last_update_time", time).commit();
    }

    public static long getRefereeLastUpdateTime() {
        // 0 when never saved, which makes the first staleness check in AddressManager download.
        return prefs.getLong("p_referee_last_update_time", 0L);
    }

    public static void saveTraceReportEnable(boolean enable) {
        prefs.edit().putBoolean("p_trace_report_enable", enable).commit();
    }

    public static boolean isTraceReportEnable() {
        // Trace reporting stays off until a value is saved.
        return prefs.getBoolean("p_trace_report_enable", false);
    }

    public static void saveTraceReportInterval(int interval) {
        prefs.edit().putInt("p_trace_report_interval", interval).commit();
    }

    /**
     * The caller chooses the default returned when no interval is stored.
     */
    public static int getTraceReportInterval(int defValue) {
        return prefs.getInt("p_trace_report_interval", defValue);
    }

    public static void saveTraceLastReportTime(long time) {
        prefs.edit().putLong("p_trace_last_report_time", time).commit();
    }

    public static long getTraceLastReportTime() {
        // 0 when no report time has been saved.
        return prefs.getLong("p_trace_last_report_time", 0L);
    }
}
