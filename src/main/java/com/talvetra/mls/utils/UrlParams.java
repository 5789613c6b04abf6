package com.talvetra.mls.utils;

import java.util.HashMap;

/** The query parameters of a Lua page url, with the ones the engine reads by name. */
public class UrlParams extends HashMap<String, String> {
    public static final String KEY_MIN_SDK_VERSION = "minsdk";

    /** The lowest engine version the page needs; 0 when the url names none or it isn't a number. */
    public int getMinSdkVersion() {
        return getInt(KEY_MIN_SDK_VERSION, 0);
    }

    public int getInt(String key, int def) {
        String v = get(key);
        if (v == null) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
