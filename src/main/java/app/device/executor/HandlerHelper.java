package app.device.executor;

import com.talvetra.mmdns.MomoMainThreadExecutor;

/**
 * Main-thread posting under a tag, through MomoMainThreadExecutor.
 */
public class HandlerHelper {

    public static void post(Runnable runnable) {
        MomoMainThreadExecutor.post(runnable);
    }

    public static void post(Object tag, Runnable runnable) {
        MomoMainThreadExecutor.post(tag, runnable);
    }

    public static void postDelayed(Object tag, Runnable runnable, long delayMillis) {
        MomoMainThreadExecutor.postDelayed(tag, runnable, delayMillis);
    }

    public static void cancelSpecificRunnable(Object tag, Runnable runnable) {
        MomoMainThreadExecutor.cancelSpecificRunnable(tag, runnable);
    }

    public static void cancelAllRunnables(Object tag) {
        MomoMainThreadExecutor.cancelAllRunnables(tag);
    }
}
