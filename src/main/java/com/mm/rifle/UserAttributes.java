/*
 * Holds user-supplied attributes in one JSONObject built lazily on the first put, passing keys and
 * values through validators with limits of 100 and 500 and capping the store at 50 entries. Both
 * put overloads are synchronized on the instance and share the lazy setup. A key keeps the first
 * value and type it was given: a later put of the same type is ignored, and one that would switch
 * between String and Number throws.
 */
package com.mm.rifle;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAttributes {
    private static final int LENGTH_USER_ATTRIBUTES = 50;
    private static final int LENGTH_VALUE = 500;
    private static final int LENGTH_KEY = 100;

    private JSONObject userAttributes;
    private Validator keyValidator;
    private Validator valueValidator;

    public JSONObject getUserAttributes() {
        // Returns null until the first put, and otherwise the stored object itself rather than a
        // copy.
        return userAttributes;
    }

    public synchronized void putUserKeyValue(String key, String value) {
        if (userAttributes == null) {
            keyValidator = new Validator(LENGTH_KEY, Global.debuggable);
            valueValidator = new Validator(LENGTH_VALUE, Global.debuggable);
            userAttributes = new JSONObject();
        }
        if (keyValidator.isNull(key, "key")) return;
        if (keyValidator.isNull(value, "value")) return;
        // Once 50 entries exist, new keys and repeated keys alike are ignored without any error,
        // so the type check below never runs at the cap.
        if (userAttributes.length() >= LENGTH_USER_ATTRIBUTES) return;
        String validateKey = keyValidator.limitStringLength(key);
        String validateValue = valueValidator.limitStringLength(value);
        // Lookup and storage use the limited key, not the raw one.
        if (!userAttributes.has(validateKey)) {
            try {
                userAttributes.put(validateKey, validateValue);
            } catch (JSONException e) {
                CrashLog.printErrStackTrace(e);
            }
        } else {
            Object originValueObj = null;
            try {
                originValueObj = userAttributes.get(validateKey);
            } catch (JSONException e) {
                CrashLog.printErrStackTrace(e);
            }
            // An existing String value means the repeat is ignored; a Number under that key, or a
            // failed get that leaves null, throws.
            if (!(originValueObj instanceof String)) {
                throw new RuntimeException("value type can not be changed");
            }
        }
    }

    public synchronized void putUserKeyValue(String key, Number value) {
        // If the String overload ran first, the validators already exist. If this overload runs
        // first, both validators are set up here.
        if (userAttributes == null) {
            keyValidator = new Validator(LENGTH_KEY, Global.debuggable);
            valueValidator = new Validator(LENGTH_VALUE, Global.debuggable);
            userAttributes = new JSONObject();
        }
        if (keyValidator.isNull(key, "key")) return;
        if (keyValidator.isNull(value, "value")) return;
        if (userAttributes.length() >= LENGTH_USER_ATTRIBUTES) return;
        String validateKey = keyValidator.limitStringLength(key);
        if (!userAttributes.has(validateKey)) {
            try {
                // The Number is stored as given; unlike string values, it is not passed through
                // the value validator.
                userAttributes.put(validateKey, value);
            } catch (JSONException e) {
                CrashLog.printErrStackTrace(e);
            }
        } else {
            Object originValueObj = null;
            try {
                originValueObj = userAttributes.get(validateKey);
            } catch (JSONException e) {
                CrashLog.printErrStackTrace(e);
            }
            // Mirrors the String overload: an existing Number is kept unchanged, while a String or
            // null throws.
            if (!(originValueObj instanceof Number)) {
                throw new RuntimeException("value type can not be changed");
            }
        }
    }
}
