/*
 * Collects user key/value attributes into one JSONObject, capped at 50 keys, with keys cut to 100
 * characters and string values cut to 500. The limiters and the object are created on the first
 * put, and RifleConfig.crashEnabled at that moment decides whether a limit violation throws or is
 * only logged. Both put methods synchronize on the instance; getData returns the live object, or
 * null before any put.
 */
package com.mm.rifle;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomData {

    public StringLimiter keyLimiter;

    public StringLimiter valueLimiter;

    public JSONObject data;

    public synchronized void putString(String key, String value) {
        if (data == null) {
            keyLimiter = new StringLimiter(100, RifleConfig.crashEnabled);
            valueLimiter = new StringLimiter(500, RifleConfig.crashEnabled);
            data = new JSONObject();
        }

        // A null key or value is rejected and throws when the limiter is strict. Once 50 keys
        // exist, every put is dropped silently.
        if (keyLimiter.checkNotNull(key, "key") || keyLimiter.checkNotNull(value, "value")
                || data.length() >= 50) {
            return;
        }

        key = keyLimiter.truncate(key);
        value = valueLimiter.truncate(value);

        // The first value for a key wins: repeating a key with another string changes nothing,
        // while a key that already holds a non-string makes putString throw.
        if (!data.has(key)) {
            try {
                data.put(key, value);
            } catch (JSONException e) {
                RifleLog2.logThrowable(e);
            }
        } else {
            Object object = null;
            try {
                object = data.get(key);
            } catch (JSONException e) {
                RifleLog2.logThrowable(e);
            }
            if (!(object instanceof String)) {
                throw new RuntimeException("value type can not be changed");
            }
        }
    }

    public synchronized void putNumber(String key, Number value) {
        if (data == null) {
            keyLimiter = new StringLimiter(100, RifleConfig.crashEnabled);
            valueLimiter = new StringLimiter(500, RifleConfig.crashEnabled);
            data = new JSONObject();
        }

        if (keyLimiter.checkNotNull(key, "key") || keyLimiter.checkNotNull(value, "value")
                || data.length() >= 50) {
            return;
        }

        // Numbers are stored as given, without truncation. A key first set as a string makes this
        // method throw.
        key = keyLimiter.truncate(key);

        if (!data.has(key)) {
            try {
                data.put(key, value);
            } catch (JSONException e) {
                RifleLog2.logThrowable(e);
            }
        } else {
            Object object = null;
            try {
                object = data.get(key);
            } catch (JSONException e) {
                RifleLog2.logThrowable(e);
            }
            if (!(object instanceof Number)) {
                throw new RuntimeException("value type can not be changed");
            }
        }
    }

    public JSONObject getData() {
        return data;
    }
}
