package com.galravan.photon.push.stat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * A push delivery event for StatSender: where the message came from, its log type and id, its data, and what became
 * of it (status, error code).
 */
public class StatEventBuilder {

    private final JSONObject event = new JSONObject();

    public StatEventBuilder setSource(int source) {
        return put("source", source);
    }

    public StatEventBuilder setLogType(int logType) {
        return put("logType", logType);
    }

    public StatEventBuilder setMessageId(long messageId) {
        return put("messageId", messageId);
    }

    public StatEventBuilder setData(Map data) {
        return put("data", data == null ? null : new JSONObject(data));
    }

    public StatEventBuilder setStatus(int status) {
        return put("status", status);
    }

    public StatEventBuilder setErrorCode(int errorCode) {
        return put("errorCode", errorCode);
    }

    public JSONObject build() {
        return event;
    }

    private StatEventBuilder put(String key, Object value) {
        try {
            event.put(key, value);
        } catch (JSONException ignored) {
            // only a non-finite number is refused, and none is put here
        }
        return this;
    }
}
