package com.dorviria.justicecenter;

import android.content.Context;

import com.dorviria.justicecenter.callback.OnAsyncJusticeCallback;
import com.dorviria.justicecenter.callback.OnPreloadCallback;
import com.dorviria.justicecenter.resource.ResResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the JusticeCenter SDK (com.dorviria.justicecenter), the loader of the content
 * moderation models that com.talvetra.justice.Justice runs, which no registry here serves. It has
 * no model resources to download, so every preload and every request for a Justice fails through
 * its callback with the reason; init only remembers the application and app id.
 */
public final class JusticeCenter {

    static final String NO_RESOURCES = "JusticeCenter resources are not available";

    private static Context appContext;
    private static String appId;
    private static final Map<String, ResResult> loaded = new HashMap<>();

    private JusticeCenter() {
    }

    public static void init(Context context, String id) {
        appContext = context == null ? null : context.getApplicationContext();
        appId = id;
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static String getAppId() {
        return appId;
    }

    public static synchronized void clearCache() {
        loaded.clear();
    }

    public static void preloadByScene(String sceneId, OnPreloadCallback callback) {
        if (callback != null) {
            callback.onFailed(reason(sceneId));
        }
    }

    public static void asyncNewJusticeBySceneID(String sceneId, OnAsyncJusticeCallback callback) {
        if (callback != null) {
            callback.onFailed(reason(sceneId));
        }
    }

    private static String reason(String sceneId) {
        return (appContext == null ? "JusticeCenter not initialized; " : "") + NO_RESOURCES
                + " (scene " + sceneId + ")";
    }
}
