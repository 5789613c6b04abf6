/*
 * Builds the parameter maps for three metrics endpoints and sends them through
 * HttpUtil.sendRequest: fetching client configuration, uploading a file and reporting page names.
 * Each URL is host() plus a fixed path. Parameters come from Radar's app id, its context and
 * optional config, and from which type numbers ConfigManager reports as open. Network or parse
 * failures never throw from here; they end as null, false or a logged error.
 */
package com.galravan.radar.core.api;

import android.text.TextUtils;

import com.galravan.radar.core.Radar;
import com.galravan.radar.core.config.ConfigManager;
import com.galravan.radar.core.util.RadarDebugger;
import com.galravan.radar.core.util.RadarUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadarAPI {
    private static final String GET_CONFIG_PATH = "/performance/getClientConfig";
    private static final String UPLOAD_FILE_PATH = "/uploadPerformance";
    private static final String REPORT_PAGES_PATH = "/performance/performanceEnterBusinessNotice";

    private static final String GET_CONFIG_URL_TEST = "https://metrics-api.example/api-test/performance/getClientConfig";
    private static final String UPLOAD_FILE_URL_TEST = "https://metrics-api.example/api-test/uploadPerformance";
    private static final String REPORT_PAGES_URL_TEST = "https://metrics-api.example/api-test/performance/performanceEnterBusinessNotice";

    /** The metrics host; the system property moremo.metrics.baseUrl points runs and tests at a stand-in. */
    private static String host() {
        // The property is read on every call, so changing it affects later requests.
        return System.getProperty("moremo.metrics.baseUrl", "https://metrics-api.example");
    }

    /**
     * Returns a new mutable map on every call, so callers can add their own keys; signKey is the
     * current time in milliseconds as a string, and platform is always 1.
     */
    private static Map<String, Object> getCommonParams() {
        Map<String, Object> map = new HashMap<>();
        map.put("appId", Radar.getAppId());
        map.put("signKey", "" + System.currentTimeMillis());
        map.put("platform", "1");
        return map;
    }

    /**
     * 获取服务器配置
     */
    public static JSONObject getServerConfig() {
        // Each *Start flag is 1 when ConfigManager reports the given type number open, and 0
        // otherwise; with no Radar config, userId is empty and versionType is 0. Returns the data
        // object only when the reply parses and its code equals UPLOAD_SUCCESS_CODE. An empty
        // reply, bad JSON or another code all give null, and optJSONObject also yields null when
        // data is absent or is not an object.
        String logUrl = host() + GET_CONFIG_PATH;
        Map<String, Object> map = getCommonParams();
        map.put("deviceId", RadarUtil.getDeviceId(Radar.getContext()));
        ConfigManager configManager = ConfigManager.getInstance();
        map.put("lagStart", configManager.isOpen(1) ? 1 : 0);
        map.put("anrStart", configManager.isOpen(3) ? 1 : 0);
        map.put("slowStart", configManager.isOpen(2) ? 1 : 0);
        map.put("memLeakStart", configManager.isOpen(5) ? 1 : 0);
        map.put("memPeakStart", configManager.isOpen(4) ? 1 : 0);
        map.put("appVersion", RadarUtil.getVersionName(Radar.getContext()));
        map.put("userId", Radar.getConfig() == null ? "" : Radar.getConfig().getUserId());
        map.put("versionType", Radar.getConfig() != null && Radar.getConfig().isBetaVersion() ? 1 : 0);

        String response = HttpUtil.sendRequest(logUrl, map, null);
        RadarDebugger.d("request response: " + response);
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        JSONObject object = null;
        try {
            object = new JSONObject(response);
        } catch (JSONException e) {
            RadarDebugger.printStackTraces(e);
        }
        if (object != null && object.optLong("code") == HttpUtil.UPLOAD_SUCCESS_CODE) {
            return object.optJSONObject("data");
        }
        return null;
    }

    public static boolean uploadFile(File file) {
        Map<String, Object> map = getCommonParams();
        // True only when the server confirms with the success code; the common params travel
        // alongside the file.
        return HttpUtil.uploadFile(host() + UPLOAD_FILE_PATH, map, file);
    }

    // 上报应该记录的页面路径
    public static void reportPageRecords(String[] completePageNames) {
        // Sends everything as a single form field, requestDataSecret, holding one JSON object; the
        // response is ignored and failures are only logged.
        RadarDebugger.d("reportPageRecords: " + Arrays.toString(completePageNames));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appid", Radar.getAppId());
            jsonObject.put("platform", 1);
            JSONArray arrayType = new JSONArray();
            Integer[] types = ConfigManager.getInstance().getOpenTypes();
            if (types != null) {
                for (int type : types) {
                    arrayType.put(type);
                }
            }
            // The array is stored as its JSON text rather than as a nested array, so open types 1
            // and 3 appear as "logTypeArray":"[1,3]", and null types give "[]".
            jsonObject.put("logTypeArray", arrayType.toString());
            jsonObject.put("appVersion", RadarUtil.getVersionName(Radar.getContext()));
            jsonObject.put("deviceId", RadarUtil.getDeviceId(Radar.getContext()));
            JSONArray array = new JSONArray();
            for (String page : completePageNames) {
                array.put(page);
            }
            // Also stored as text: pages A and B become the string ["A","B"] inside the object.
            jsonObject.put("completePageNameArray", array.toString());
            Map<String, Object> map = new HashMap<>();
            map.put("requestDataSecret", jsonObject.toString());
            HttpUtil.sendRequest(host() + REPORT_PAGES_PATH, map, null);
        } catch (JSONException e) {
            RadarDebugger.printErrStackTrace(e);
        }
    }
}
