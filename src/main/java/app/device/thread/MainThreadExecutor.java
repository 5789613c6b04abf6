package app.device.thread;

import com.talvetra.mmdns.MomoMainThreadExecutor;

/**
 * Main-thread posting under a tag, through MomoMainThreadExecutor.
 */
public class MainThreadExecutor {

    public static void postDelayed(Object tag, Runnable runnable, long delayMillis) {
        MomoMainThreadExecutor.postDelayed(tag, runnable, delayMillis);
    }

    public static void cancelAllRunnables(Object tag) {
        MomoMainThreadExecutor.cancelAllRunnables(tag);
    }
}
