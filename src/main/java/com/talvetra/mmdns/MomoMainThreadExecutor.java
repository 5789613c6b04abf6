package com.talvetra.mmdns;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Runs runnables on the main thread, optionally under a tag, so that everything posted under a
 * tag can be cancelled at once. Tags are matched by equals.
 */
public class MomoMainThreadExecutor {

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final ConcurrentHashMap<Object, Object> tokens = new ConcurrentHashMap<>();

    private static Object token(Object tag) {
        if (tag == null) {
            return null;
        }
        Object existing = tokens.putIfAbsent(tag, tag);
        return existing != null ? existing : tag;
    }

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }

    public static void post(Object tag, Runnable runnable) {
        postDelayed(tag, runnable, 0);
    }

    public static void postDelayed(Object tag, Runnable runnable, long delayMillis) {
        handler.postAtTime(runnable, token(tag), SystemClock.uptimeMillis() + Math.max(0, delayMillis));
    }

    /** Removes the runnable if it was posted under the tag and has not run yet. */
    public static void cancelSpecificRunnable(Object tag, Runnable runnable) {
        Object token = tag == null ? null : tokens.get(tag);
        if (token != null && runnable != null) {
            handler.removeCallbacks(runnable, token);
        }
    }

    /** Removes every runnable posted under the tag that has not run yet. */
    public static void cancelAllRunnables(Object tag) {
        if (tag == null) {
            return;
        }
        Object token = tokens.remove(tag);
        if (token != null) {
            handler.removeCallbacksAndMessages(token);
        }
    }
}
