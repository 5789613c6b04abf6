/*
 * Runs one background thread, started with the singleton, that samples the main thread's stack and
 * passes each snapshot to every registered StackTraceFetcher. On each pass it first asks whether
 * any fetcher wants stacks now. If one does, it takes a single snapshot, hands the same array to
 * all fetchers and sleeps 11 ms; otherwise it sleeps 8 ms and asks again. Fetchers sit in a
 * copy-on-write list, so other threads can add and remove them without locking.
 */
package com.galravan.radar.core.stacktrace;

import android.os.Looper;

import com.galravan.radar.core.util.RadarDebugger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StackTraceManager {

    private static final long CLOCK_TIME_MILLIS = 11L;

    private List<StackTraceFetcher> mTraceConsumers = new CopyOnWriteArrayList<>();

    private Thread thread = new Thread(new Runnable() {

        // Set when the Runnable is built during the singleton's construction, so the main looper
        // must already exist when getInstance is first called.
        private Thread mainThread = Looper.getMainLooper().getThread();
        private Thread asyncThread;

        @Override
        public void run() {
            if (asyncThread == null) {
                asyncThread = Thread.currentThread();
            }
            while (!asyncThread.isInterrupted()) {
                if (needCapture()) {
                    // One capture serves all fetchers; each one's own flag then decides whether it
                    // keeps the array.
                    StackTraceElement[] stackTrace = mainThread.getStackTrace();
                    // Walks a snapshot of the list, so a consumer added or removed during the
                    // walk does not disturb it.
                    for (StackTraceFetcher consumer : mTraceConsumers) {
                        if (consumer != null) {
                            consumer.addStackElementArray(stackTrace);
                        }
                    }

                    try {
                        Thread.sleep(CLOCK_TIME_MILLIS);
                    } catch (InterruptedException e) {
                        RadarDebugger.printErrStackTrace(e);
                    }
                } else {
                    try {
                        // The idle poll interval is 11 − 3 = 8 ms, a bit shorter than the capture
                        // interval.
                        Thread.sleep(CLOCK_TIME_MILLIS - 3L);
                    } catch (InterruptedException e) {
                        RadarDebugger.printErrStackTrace(e);
                    }
                }

            }
        }
    }, "MainThreadDumper");


    public static StackTraceManager getInstance() {
        return StackTraceManager.Holder.sInstance;
    }

    private boolean needCapture() {

        // Returns true as soon as any one fetcher has its flag on; an empty list means no capture.
        for (StackTraceFetcher consumer : mTraceConsumers) {
            if (consumer != null && consumer.needStackTraceNow()) {
                return true;
            }
        }
        return false;
    }

    public void addStackTraceConsumer(StackTraceFetcher consumer) {
        if (consumer == null) {
            return;
        }
        mTraceConsumers.add(consumer);
    }

    public void removeStackTraceConsumer(StackTraceFetcher consumer) {
        if (consumer == null) {
            return;
        }
        mTraceConsumers.remove(consumer);
    }

    /**
     * The thread starts here, so the first getInstance call begins polling even before any fetcher
     * attaches.
     */
    private StackTraceManager() {
        thread.start();
    }

    /**
     * The instance, and with it the thread, is created only when getInstance first touches Holder.
     */
    public static class Holder {
        private static StackTraceManager sInstance = new StackTraceManager();

        private Holder() {
        }
    }
}
