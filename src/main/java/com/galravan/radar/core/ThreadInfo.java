/*
 * Serializes one thread's name, id, optional description and stack lines to JSON, and asks the
 * IStackTraceProvider for the stack only when toJson runs.
 */
package com.galravan.radar.core;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThreadInfo implements IJson {
    private String threadName;
    private long threadId;
    private IStackTraceProvider stackTracesProvider;
    private String threadInfo;

    public ThreadInfo(String threadName, long threadId, IStackTraceProvider stackTracesProvider) {
        this.threadName = threadName;
        this.threadId = threadId;
        this.stackTracesProvider = stackTracesProvider;
    }

    public ThreadInfo(String threadName, long threadId, String threadInfo, IStackTraceProvider stackTracesProvider) {
        this(threadName, threadId, stackTracesProvider);
        this.threadInfo = threadInfo;
    }

    /**
     * For a null line, lineId still advances in the caller, so numbers stay tied to positions in
     * the stack array.
     */
    private static JSONObject buildStackJson(String line, int lineId) {
        if (line == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("lineId", lineId);
            json.put("line", line);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("threadName", threadName);
            json.put("threadId", threadId);
            // Left out when null or empty, so the key is missing instead of holding an empty
            // value.
            if (!TextUtils.isEmpty(threadInfo)) {
                json.put("threadInfo", threadInfo);
            }
            JSONArray array = new JSONArray();
            // Numbering starts at 1: a three-line stack gives lineId values 1, 2 and 3.
            int lineId = 1;
            // A null array from the provider gives an empty stackList instead of a missing key.
            String[] stackTraces = stackTracesProvider.getStackTraces();
            if (stackTraces != null) {
                for (String line : stackTraces) {
                    array.put(buildStackJson(line, lineId));
                    lineId++;
                }
            }
            json.put("stackList", array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
