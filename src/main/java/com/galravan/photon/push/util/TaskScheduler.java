/*
 * Runs background work on one lazily created, process-wide ScheduledThreadPoolExecutor. Its
 * threads come from NamedThreadFactory and its rejected tasks are only logged. Every entry point
 * calls ensureExecutor first, and that method's lock ensures just one executor is built.
 */
package com.galravan.photon.push.util;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskScheduler {

    private static ScheduledThreadPoolExecutor executor;
    private static final TimeUnit timeUnit = TimeUnit.SECONDS;

    public static Future submit(Callable callable) {
        ensureExecutor();
        return executor.submit(callable);
    }

    private static synchronized void ensureExecutor() {
        if (executor == null) {
            executor = new ScheduledThreadPoolExecutor(0, new NamedThreadFactory(), new LoggingRejectedHandler());
            executor.setMaximumPoolSize(10);
            executor.setKeepAliveTime(30L, timeUnit);
        }
    }

    public static synchronized void execute(Runnable runnable) {
        // Zero delay means the task runs as soon as a pool thread is free.
        schedule(runnable, 0L, TimeUnit.NANOSECONDS);
    }

    public static synchronized void schedule(Runnable runnable, long delay, TimeUnit unit) {
        ensureExecutor();
        boolean debug = PushConfig.debug;
        executor.schedule(runnable, delay, unit);
    }
}
