/*
 * Rewrites a URI's query so one parameter takes a new value, and parses a URL's query string into
 * a map. Both Uri methods clear the query, then re-append each distinct parameter name in its
 * original order, with the value getQueryParameter returns for it.
 */
package app.util3;

import android.net.Uri;

import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Set;

public class UriUtils {
    public static Uri replaceOrAppendUriParameter(Uri uri, String key, String newValue) {
        Set<String> params = uri.getQueryParameterNames();
        Uri.Builder newUri = uri.buildUpon().clearQuery();
        boolean isReplace = params.contains(key);
        for (String param : params) {
            // getQueryParameterNames yields each name once and getQueryParameter returns only the
            // first value, so a repeated parameter comes out as a single entry.
            String value = param.equals(key) ? newValue : uri.getQueryParameter(param);
            newUri.appendQueryParameter(param, value);
        }
        // When the key was absent it is appended after all existing parameters. For example, ?a=1
        // with key b and value 2 gives ?a=1&b=2.
        if (!isReplace) {
            newUri.appendQueryParameter(key, newValue);
        }
        return newUri.build();
    }

    /**
     * Unlike the method above, an absent key is not added, so the rebuilt URI has the same names
     * as before.
     */
    public static Uri replaceUriParameter(Uri uri, String key, String newValue) {
        Set<String> params = uri.getQueryParameterNames();
        Uri.Builder newUri = uri.buildUpon().clearQuery();
        for (String param : params) {
            String value = param.equals(key) ? newValue : uri.getQueryParameter(param);
            newUri.appendQueryParameter(param, value);
        }
        return  newUri.build();
    }

    public static HashMap<String, String> splitQuery(URL url) {
        try {
            HashMap<String, String> query_pairs = new HashMap<>();
            String query = url.getQuery();
            // Each pair is split at its first "=", and the name and value are URL-decoded as
            // UTF-8. For example, "a=1&b=x%20y" gives {a=1, b=x y}. A repeated name keeps its last
            // value. Any exception, such as a null query or a pair with no "=", makes the whole
            // method return null.
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                int idx = pair.indexOf("=");
                query_pairs.put(URLDecoder.decode(pair.substring(0, idx), "UTF-8"), URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
            }
            return query_pairs;
        } catch (Exception e) {
            return null;
        }
    }
}
