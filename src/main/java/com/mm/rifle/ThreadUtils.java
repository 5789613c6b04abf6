/*
 * Runs library work on one lazily created scheduled thread pool whose threads are named by
 * RifleThreadFactory. Both execute overloads lock the class, so the pool is created at most once.
 * When Global.debuggable is set, each task is wrapped so that a thrown Throwable is first offered
 * to the registered UnCatchExceptionCallback, which can absorb it by returning true; otherwise the
 * task is submitted unchanged.
 */
package com.mm.rifle;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * desc: 异步线程
 */

public class ThreadUtils {

    private static ScheduledThreadPoolExecutor rightNowPool;
    private static final long DEFAULT_KEEP_ALIVE_TIME = 30L;
    private static final TimeUnit DEFAULT_UNIT = TimeUnit.SECONDS;
    private static final int DEFAULT_KEEP_CORE_SIZE = 1;
    private static final int DEFAULT_KEEP_MAX_SIZE = 10;

    private static UnCatchExceptionCallback unCatchExceptionCallback;

    public static synchronized void execute(Runnable runnable) {
        // A zero delay schedules the task to run as soon as a pool thread is free.
        execute(runnable, 0L, TimeUnit.NANOSECONDS);
    }

    public static void setUnCatchExceptionCallback(UnCatchExceptionCallback unCatchExceptionCallback) {
        ThreadUtils.unCatchExceptionCallback = unCatchExceptionCallback;
    }

    public static synchronized void execute(final Runnable runnable, long delay, TimeUnit unit) {
        if (rightNowPool == null) {
            // The rejection handler only logs, so a rejected task, for example one submitted after
            // shutdown, is dropped without the caller being told.
            rightNowPool = new ScheduledThreadPoolExecutor(DEFAULT_KEEP_CORE_SIZE, new RifleThreadFactory(), new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    CrashLog.e("RifleThreadFactory -> rejectedExecution");
                }
            });
            rightNowPool.setMaximumPoolSize(DEFAULT_KEEP_MAX_SIZE);
            rightNowPool.setKeepAliveTime(DEFAULT_KEEP_ALIVE_TIME, DEFAULT_UNIT);
        }
        if (Global.debuggable) {
            rightNowPool.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Throwable throwable) {
                        // A null callback, or one returning false, rethrows the original
                        // throwable; returning true marks it handled, and it is only logged.
                        if (unCatchExceptionCallback == null || !unCatchExceptionCallback.onCrash(throwable)) {
                            throw throwable;
                        } else {
                            CrashLog.printErrStackTrace(throwable);
                        }
                    }
                }

            }, delay, unit);
        } else {
            rightNowPool.execute(runnable);
        }
    }

    public static class RifleThreadFactory implements ThreadFactory {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // The counter starts at 1, so threads are named Rifle-1, Rifle-2 and so on;
            // AtomicInteger keeps the names unique when threads are created concurrently.
            return new Thread(runnable, "Rifle-" + mCount.getAndIncrement());
        }
    }

    public interface UnCatchExceptionCallback {
        /**
         * Return true when the throwable has been handled and should not be rethrown.
         */
        boolean onCrash(Throwable throwable);
    }
}
