/*
 * Wraps one private shared-preferences store as a static key-value helper. The store is opened
 * once, in the static initializer, from the application context, so that context must be ready
 * before this class is first touched. Typed putValue overloads each write a single key and commit
 * it synchronously, turning any failure into false; typed getValue overloads read back with a
 * caller-given default.
 */
package i.s.api;

import android.content.Context;
import android.content.SharedPreferences;

import app.util6.AppContext;

public class Prefs {
    public static SharedPreferences preferences;

    static {
        // Runs when the class loads, so every later call here shares this one instance.
        preferences = AppContext.getContext().getSharedPreferences("mm_media_sdk", Context.MODE_PRIVATE);
    }

    public static boolean putValue(String key, long value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, value);
            // commit writes synchronously and reports whether the write succeeded; any Throwable
            // in the try, including one from edit, is swallowed and becomes false.
            return editor.commit();
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean putValue(String key, int value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            return editor.commit();
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean putValue(String key, boolean value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            return editor.commit();
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean putValue(String key, float value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat(key, value);
            return editor.commit();
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean putValue(String key, String value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            return editor.commit();
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static String getValue(String key, String defValue) {
        // Reads have no try/catch, so reading a key that was stored under another type throws a
        // ClassCastException to the caller.
        return preferences.getString(key, defValue);
    }

    public static long getValue(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public static float getValue(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    public static int getValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public static boolean getValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }
}
