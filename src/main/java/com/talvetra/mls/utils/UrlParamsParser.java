package com.talvetra.mls.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Splits a Lua page url into its address without the query, the script's file name (with and
 * without its suffix) and its query parameters.
 */
public class UrlParamsParser {
    private static final String ASSETS_PREFIX = "file://android_asset/";
    private static final String ASSETS_PREFIX_3 = "file:///android_asset/";

    private final String url;
    private final String urlWithoutParams;
    private final String name;
    private UrlParams params;

    public UrlParamsParser(String url) {
        this.url = url;
        if (TextUtils.isEmpty(url)) {
            urlWithoutParams = url;
            name = "";
            return;
        }
        int q = url.indexOf('?');
        int h = url.indexOf('#');
        int end = q >= 0 ? q : (h >= 0 ? h : url.length());
        urlWithoutParams = url.substring(0, end);
        int slash = urlWithoutParams.lastIndexOf('/');
        name = slash >= 0 ? urlWithoutParams.substring(slash + 1) : urlWithoutParams;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlWithoutParams() {
        return urlWithoutParams;
    }

    /** The script's file name, e.g. "page.lua". */
    public String getName() {
        return name;
    }

    /** The script's file name without its suffix, e.g. "page". */
    public String getNameWithoutSuffix() {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** Whether the url names a file shipped in the app's assets (file://android_asset/...). */
    public boolean isAssetsPath() {
        return url != null && (url.startsWith(ASSETS_PREFIX) || url.startsWith(ASSETS_PREFIX_3));
    }

    /** The path inside the assets, e.g. "luaview/X.zip"; null when the url is no assets path. */
    public String getAssetsPath() {
        if (url == null) return null;
        if (url.startsWith(ASSETS_PREFIX_3)) return urlWithoutParams.substring(ASSETS_PREFIX_3.length());
        if (url.startsWith(ASSETS_PREFIX)) return urlWithoutParams.substring(ASSETS_PREFIX.length());
        return null;
    }

    /**
     * The name of the page's entry script: the "entry" parameter when given, else the file's name
     * (without its suffix when the url names a package, such as a .zip).
     */
    public String getEntryFile() {
        String entry = getUrlParams().get("entry");
        if (!TextUtils.isEmpty(entry)) return entry;
        return name.endsWith(".zip") ? getNameWithoutSuffix() : name;
    }

    /** The query parameters (a later repeat of a key wins); empty when there are none. */
    public UrlParams getUrlParams() {
        if (params == null) {
            UrlParams p = new UrlParams();
            if (!TextUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                if (uri.isHierarchical()) {
                    for (String key : uri.getQueryParameterNames()) {
                        String v = uri.getQueryParameter(key);
                        if (!TextUtils.isEmpty(key) && v != null) p.put(key, v);
                    }
                }
            }
            params = p;
        }
        return params;
    }
}
