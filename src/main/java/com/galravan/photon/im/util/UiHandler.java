package com.galravan.photon.im.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Posts delayed work to the main thread's Looper under a string token, so the work can later be
 * cancelled with the same token. Together, the two methods give the debounce that NetworkMonitor
 * uses.
 */
public class UiHandler {
    private static Handler mainHandler;

    private static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (UiHandler.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    public static void cancelPending(Object token) {
        // Handler matches a message's obj by identity. Interning makes every token with the same
        // text, such as "photonIMNetChanged", the same String, so it cancels what postDelayedTask
        // queued. A null token throws NullPointerException.
        token = token.toString().intern();
        getMainHandler().removeCallbacksAndMessages(token);
    }

    public static void postDelayedTask(Object token, Runnable task) {
        token = token.toString().intern();
        Message message = Message.obtain(getMainHandler(), task);
        message.obj = token;
        // Every task waits one second before running on the main thread.
        getMainHandler().sendMessageDelayed(message, 1000L);
    }
}
