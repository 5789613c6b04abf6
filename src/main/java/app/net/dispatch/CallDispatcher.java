/*
 * Posts network-callback notifications onto the Android main thread so listeners can touch the UI
 * from whatever thread finished the call. Each dispatch method checks for a null callback and then
 * wraps one callback method in a Runnable for post. post hands the Runnable to a single shared
 * Handler bound to the main Looper, which getHandler creates on first use. Callbacks therefore run
 * later and in post order, never inside the calling method.
 */
package app.net.dispatch;

import android.os.Handler;
import android.os.Looper;

import com.dorviria.xscan.net.http.callback.AbstractCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

public class CallDispatcher {
    public static Handler mainHandler;

    /**
     * Forwards the call and exception to onError on the main thread; nothing is queued when
     * callback is null.
     */
    public static void diapatchFailured(final Call call, final AbstractCallback callback, final IOException e) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            public void run() {
                callback.onError(call, e);
            }
        });
    }

    public static void dispatchCanceled(final AbstractCallback callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            public void run() {
                callback.onCanceled();
            }
        });
    }

    public static void dispatchPreTask(final Request request, final AbstractCallback callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            public void run() {
                callback.onPreTask(request);
            }
        });
    }

    public static <T> void dispatchSucessed(final T t, final AbstractCallback callback) {
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            public void run() {
                callback.onSuccess(t);
            }
        });
    }

    /**
     * Double-checked creation under the class lock keeps concurrent first callers from each
     * building their own Handler; the Handler targets the main Looper, not the caller's.
     */
    public static Handler getHandler() {
        if (mainHandler == null) {
            synchronized (CallDispatcher.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /**
     * A null runnable is ignored instead of being posted.
     */
    public static void post(Runnable runnable) {
        if (runnable != null) {
            getHandler().post(runnable);
        }
    }
}
