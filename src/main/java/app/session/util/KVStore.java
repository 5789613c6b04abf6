package app.session.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.session.AppSession;

import java.util.HashMap;
import java.util.Map;

/**
 * A named key-value store on the app's SharedPreferences. {@link #getInstance()} is the app-wide
 * store; {@link #getInstance(String)} one of its own name (per user, per cache key).
 */
public class KVStore {

    private static final String DEFAULT_NAME = "app_kv_store";
    private static final Map<String, KVStore> INSTANCES = new HashMap<>();

    private final SharedPreferences preferences;

    private KVStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static KVStore getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static synchronized KVStore getInstance(String name) {
        KVStore store = INSTANCES.get(name);
        if (store == null) {
            store = new KVStore(AppSession.getContext().getSharedPreferences(name, Context.MODE_PRIVATE));
            INSTANCES.put(name, store);
        }
        return store;
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
