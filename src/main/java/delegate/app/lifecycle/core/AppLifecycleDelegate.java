package delegate.app.lifecycle.core;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The application's lifecycle as the Tinker delegate sees it: the base context it was attached to
 * and the state it has reached, for code that runs before the Application object is usable.
 */
public final class AppLifecycleDelegate {
    private static Context baseContext;
    private static boolean created;

    private AppLifecycleDelegate() {
    }

    public static void attachBaseContext(Context base) {
        baseContext = base;
    }

    public static void onCreate() {
        created = true;
    }

    public static void onTerminate() {
        created = false;
    }

    public static void onConfigurationChanged(Configuration newConfig) {
    }

    public static void onLowMemory() {
    }

    public static void onTrimMemory(int level) {
    }

    public static Context getBaseContext() {
        return baseContext;
    }

    public static boolean isCreated() {
        return created;
    }
}
