package com.growingio.android.sdk.collection;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the GrowingIO SDK (com.growingio.android.sdk), which no registry here serves. It
 * keeps the user id, the people variables and the tracked events it is handed in memory, where a
 * test can read them, and sends nothing anywhere.
 */
public abstract class AbstractGrowingIO {

    /** Events kept at most; older ones are dropped first. */
    static final int MAX_EVENTS = 500;

    private static final GrowingIO INSTANCE = new GrowingIO();

    private final List<String> events = new ArrayList<>();
    private final Map<String, Object> peopleVariables = new LinkedHashMap<>();
    private String userId;

    public static AbstractGrowingIO getInstance() {
        return INSTANCE;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
        record("setUserId " + userId);
    }

    public synchronized void clearUserId() {
        userId = null;
        record("clearUserId");
    }

    public synchronized void setPeopleVariable(String key, String value) {
        peopleVariables.put(key, value);
    }

    public synchronized void setPeopleVariable(String key, Number value) {
        peopleVariables.put(key, value);
    }

    public void track(String eventName) {
        record("track " + eventName);
    }

    public void track(String eventName, JSONObject variables) {
        record("track " + eventName + " " + variables);
    }

    public synchronized String getUserId() {
        return userId;
    }

    /** The people variables set so far, in the order they were first set. */
    public synchronized Map<String, Object> getPeopleVariables() {
        return new LinkedHashMap<>(peopleVariables);
    }

    /** The events handed over so far, oldest first. */
    public synchronized List<String> getRecordedEvents() {
        return new ArrayList<>(events);
    }

    synchronized void record(String event) {
        if (events.size() == MAX_EVENTS) {
            events.remove(0);
        }
        events.add(event);
    }
}
