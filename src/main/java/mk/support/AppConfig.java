package mk.support;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URL;

import app.event2.EventBus;
import app.fep.model.FepConfig;
import app.security.bridge.SafetyConfig;

/**
 * What the host app registers with the mk SDK at setup (SdkConfig.buildConfigs): the application,
 * the user agent, the feature, enhance, fep and safety settings and the global event adapter.
 */
public class AppConfig {

    private static Context context;
    private static boolean isMomo;
    private static MkUserAgent mkUa;
    private static MkFeatures interceptConfig;
    private static MkConfig enhanceConfig;
    private static FepConfig fepConfig;
    private static SafetyConfig safetyConfig;
    private static EventBus globalEventAdapter;

    public static void init(Application application) {
        context = application;
    }

    public static Context getContext() {
        return context;
    }

    public static void setIsMomo(boolean momo) {
        isMomo = momo;
    }

    public static boolean isMomo() {
        return isMomo;
    }

    public static void initMkUa(MkUserAgent ua) {
        mkUa = ua;
    }

    public static MkUserAgent getMkUa() {
        return mkUa;
    }

    public static void initInterceptConfig(MkFeatures config) {
        interceptConfig = config;
    }

    public static MkFeatures getInterceptConfig() {
        return interceptConfig;
    }

    public static void initEnhanceConfig(MkConfig config) {
        enhanceConfig = config;
    }

    public static MkConfig getEnhanceConfig() {
        return enhanceConfig;
    }

    public static void initFepConfig(FepConfig config) {
        fepConfig = config;
    }

    public static FepConfig getFepConfig() {
        return fepConfig;
    }

    public static void initSafetyConfig(SafetyConfig config) {
        safetyConfig = config;
    }

    public static SafetyConfig getSafetyConfig() {
        return safetyConfig;
    }

    public static void setGlobalEventAdapter(EventBus adapter) {
        globalEventAdapter = adapter;
    }

    public static EventBus getGlobalEventAdapter() {
        return globalEventAdapter;
    }

    /**
     * The host part of url, read with Uri when the safety config asks for it, else with URL;
     * null when url has none.
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        if (safetyConfig != null && safetyConfig.isHostUseURI()) {
            return Uri.parse(url).getHost();
        }
        try {
            return new URL(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }
}
