package i.s.api;

import android.content.Context;
import android.content.SharedPreferences;

import app.util6.AppContext;

/**
 * The static block runs on first use of this class, so AppContext must already hold a context by
 * then.
 */
public class Prefs {
    public static SharedPreferences preferences;

    static {
        preferences = AppContext.getContext().getSharedPreferences("mm_media_sdk", Context.MODE_PRIVATE);
    }

    /**
     * Each put commits synchronously and swallows any Throwable, reporting failure only as false.
     */
    public static boolean putValue(String key, long values) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, values);
            return editor.commit();
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean putValue(String key, int values) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, values);
            return editor.commit();
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean putValue(String key, boolean values) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, values);
            return editor.commit();
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean putValue(String key, float values) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat(key, values);
            return editor.commit();
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean putValue(String key, String values) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, values);
            return editor.commit();
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static String getValue(String key, String defValues) {
        return preferences.getString(key, defValues);
    }

    /**
     * The get type must match the put type. putValue("k", 5) stores an int because the literal is
     * int, so a later getValue("k", 0L) throws ClassCastException instead of returning the
     * default.
     */
    public static long getValue(String key, long defValues) {
        return preferences.getLong(key, defValues);
    }

    public static float getValue(String key, float defValues) {
        return preferences.getFloat(key, defValues);
    }

    public static int getValue(String key, int defValues) {
        return preferences.getInt(key, defValues);
    }

    /**
     * A missing key returns the given default. A key stored under another type throws rather than
     * falling back.
     */
    public static boolean getValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
