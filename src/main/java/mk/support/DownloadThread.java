/*
 * Runs posted Runnables on one shared background HandlerThread. getInstance creates and starts the
 * thread the first time it is called. Until onLooperPrepared builds the Handler on that thread,
 * post keeps work in pendingRunnables; after that it hands work straight to the Handler. quit and
 * quitSafely drop all waiting work before stopping the looper. release stops the shared thread and
 * clears it, so the next getInstance starts a new one.
 */
package mk.support;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;

public class DownloadThread extends HandlerThread {
    public static volatile DownloadThread instance = null;
    public Handler handler = null;

    public ArrayList<Runnable> pendingRunnables = new ArrayList<>();

    public DownloadThread(String name) {
        super(name);
    }

    public static DownloadThread getInstance() {
        if (instance == null) {
            synchronized (DownloadThread.class) {
                // The second null check, made inside the lock, stops two racing callers from each
                // creating and starting a thread.
                if (instance == null) {
                    instance = new DownloadThread("downloadhandler");
                    instance.start();
                }
            }
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.quitSafely();
        }
        instance = null;
    }

    // runs on DownloadThread once its looper is ready; flushes runnables queued before that
    @Override
    public synchronized void onLooperPrepared() {
        // new Handler() with no argument binds to the looper of the calling thread, which is this
        // thread, because onLooperPrepared runs on it.
        handler = new Handler();
        ArrayList<Runnable> runnables = (ArrayList<Runnable>) pendingRunnables.clone();
        if (!runnables.isEmpty()) {
            for (Runnable runnable : runnables) {
                handler.post(runnable);
            }
        }
    }

    public synchronized void post(Runnable runnable) {
        if (handler == null) {
            pendingRunnables.add(runnable);
        } else {
            handler.post(runnable);
        }
    }

    @Override
    public synchronized boolean quit() {
        // Waiting work is removed first, so that stopping the looper does not run runnables that
        // were already queued.
        removeAllRunnable();
        return super.quit();
    }

    @Override
    public synchronized boolean quitSafely() {
        removeAllRunnable();
        return super.quitSafely();
    }

    public synchronized void removeAllRunnable() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        pendingRunnables.clear();
    }

    public synchronized void removeRunnable(Runnable runnable) {
        if (handler != null) {
            handler.removeCallbacks(runnable);
        } else {
            pendingRunnables.remove(runnable);
        }
    }
}
