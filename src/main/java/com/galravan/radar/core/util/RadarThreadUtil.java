/*
 * Runs Radar's background tasks on one shared static pool with 2 core threads and a maximum of 3.
 * The work queue is an unbounded LinkedBlockingQueue, so the pool never grows past its 2 core
 * threads, and further tasks wait in the queue. The before and after hooks only log each task when
 * debug logging is on.
 */
package com.galravan.radar.core.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class RadarThreadUtil {
    private static final String TAG = "RadarThreadUtil";
    private static ThreadPoolExecutor threadPoolExecutor;
    static {
        threadPoolExecutor = new ThreadPoolExecutor(2, 3, 2, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>()) {
            @Override
            public void afterExecute(Runnable r, Throwable t) {
                // Logs the task's class, not a thread name, after the task has run.
                RadarDebugger.d("afterExecute thread=" + String.valueOf(r.getClass()));
                super.afterExecute(r, t);
            }

            @Override
            public void beforeExecute(Thread t, Runnable r) {
                RadarDebugger.d("beforeExecute thread=" + t.getName());
                super.beforeExecute(t, r);
            }
        };
    }


    /**
     * 执行一个异步线程
     */
    public static void run(final Runnable thread) {

        // Null tasks are dropped here, because execute would throw NullPointerException on them.
        if (thread == null) {
            return;
        }
        threadPoolExecutor.execute(thread);

    }

    public static class ThreadFct implements ThreadFactory {

        private final static AtomicInteger threadCount = new AtomicInteger();

        private ThreadFct() {
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // The counter is static and starts at 0, so threads are named Radar-Thread-1,
            // Radar-Thread-2 and so on, across all factory instances.
            int i = threadCount.addAndGet(1);
            return new Thread(runnable, "Radar-Thread-" + i);
        }

    }


}
