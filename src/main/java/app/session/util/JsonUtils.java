package app.session.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.Feature;
import com.galravan.mdlog.MDLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * JSON to and from objects with fastjson, which the API converter also parses with.
 */
public class JsonUtils {

    private static final String TAG = "JsonUtils";

    private static final Feature[] PARSE_FEATURES = {
            Feature.AllowUnQuotedFieldNames,
            Feature.AllowSingleQuotes,
            Feature.IgnoreNotMatch,
    };

    public static Feature[] getJsonParseFeature() {
        return PARSE_FEATURES;
    }

    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /** The parsed object, or null for empty or malformed text. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(json, clazz, PARSE_FEATURES);
        } catch (RuntimeException e) {
            MDLog.printErrStackTrace(TAG, e);
            return null;
        }
    }

    /** As fromJson(String, Class), for a generic type such as a TypeReference's getType(). */
    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return JSON.parseObject(json, type, PARSE_FEATURES);
        } catch (RuntimeException e) {
            MDLog.printErrStackTrace(TAG, e);
            return null;
        }
    }

    /** Whether the text is a JSON object. */
    public static boolean isJSONString(String text) {
        if (text == null || !text.trim().startsWith("{")) {
            return false;
        }
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
