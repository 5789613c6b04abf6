/*
 * String-to-string hash map whose put replaces a null key or value with an empty string before
 * storing it.
 */
package com.talvetra.medialog.api;

import java.util.HashMap;

public class ParamsMap extends HashMap<String, String> {
    @Override
    public String put(String key, String value) {
        key = key == null ? "" : key;
        value = value == null ? "" : value;
        return super.put(key, value);
    }
}
