package app.main.core.framework;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds the application and the main thread, so that callbacks from worker threads can be run on
 * the UI thread.
 */
public final class UiThreadUtils {

    private static Application application;
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private UiThreadUtils() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the task now when called on the UI thread, otherwise posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (isMainThread()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }
}
