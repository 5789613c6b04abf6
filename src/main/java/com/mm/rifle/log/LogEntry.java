/*
 * Plain holder that pairs a key and a value with a time in milliseconds. Its fields are public and
 * mutable, and the getters just return them.
 */
package com.mm.rifle.log;

public class LogEntry {
    public String key;
    public String value;
    public long timeMillis;

    public LogEntry(String key, String value, long timeMillis) {
        this.key = key;
        this.value = value;
        this.timeMillis = timeMillis;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public long getTimeMillis() {
        return timeMillis;
    }
}
