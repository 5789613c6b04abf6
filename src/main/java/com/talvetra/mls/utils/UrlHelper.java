package com.talvetra.mls.utils;

import android.text.TextUtils;

import java.io.File;

import app.engine.LuaEngine;
import app.engine.config.LVConfig;

/** Paths and urls of Lua pages: network or local, and local paths made absolute against the engine's folders. */
public final class UrlHelper {
    private static final String FILE_SCHEME = "file://";

    private UrlHelper() {
    }

    public static boolean isNetworkUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public static boolean isLocalUrl(String url) {
        return !TextUtils.isEmpty(url) && !isNetworkUrl(url);
    }

    /**
     * A network url as it is; a file:// url or an absolute path as the path; a relative path
     * resolved against the engine's root folder.
     */
    public static String getAbsoluteUrl(String url) {
        if (TextUtils.isEmpty(url) || isNetworkUrl(url)) return url;
        String path = url.startsWith(FILE_SCHEME) ? url.substring(FILE_SCHEME.length()) : url;
        if (path.startsWith(File.separator)) return path;
        LVConfig config = LuaEngine.getLVConfig();
        if (config == null || config.getRootDir() == null) return path;
        return new File(config.getRootDir(), path).getAbsolutePath();
    }

    /** The engine's cache folder (made if missing), or the app's cache folder before the engine has one. */
    public static File getCacheDir() {
        LVConfig config = LuaEngine.getLVConfig();
        File dir = config != null && config.getCacheDir() != null ? new File(config.getCacheDir())
                : (LuaEngine.getContext() != null ? LuaEngine.getContext().getCacheDir() : null);
        if (dir != null && !dir.isDirectory()) dir.mkdirs();
        return dir;
    }

    /** The last path segment of a url, without query or fragment. */
    public static String getUrlName(String url) {
        if (url == null) return null;
        return new UrlParamsParser(url).getName();
    }
}
