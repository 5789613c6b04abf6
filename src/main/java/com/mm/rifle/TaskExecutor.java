/*
 * Runs SDK background work on one lazily created ScheduledThreadPoolExecutor whose threads are
 * named Rifle-1, Rifle-2 and so on. While RifleConfig.crashEnabled is true, a task is scheduled
 * with its delay and wrapped: a throwable is logged if the registered ExceptionHandler claims it
 * and rethrown otherwise. When crashEnabled is false, the task goes straight to execute, without
 * the delay or the wrapper. Creation and submission synchronize on the class.
 */
package com.mm.rifle;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskExecutor {

    public static ScheduledThreadPoolExecutor executor;
    public static ExceptionHandler exceptionHandler;
    public static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;

    public static ExceptionHandler getExceptionHandler() {
        return exceptionHandler;
    }

    public static void setExceptionHandler(ExceptionHandler exceptionHandler) {
        TaskExecutor.exceptionHandler = exceptionHandler;
    }

    public synchronized static void execute(Runnable runnable) {
        executeDelayed(runnable, 0L, TimeUnit.NANOSECONDS);
    }

    public synchronized static void executeDelayed(final Runnable task, final long delayed,
                                                   final TimeUnit unit) {
        if (executor == null) {
            // A rejected task is logged and dropped instead of throwing to the submitter.
            executor = new ScheduledThreadPoolExecutor(1, new RifleThreadFactory(), new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                    RifleLog2.error("RifleThreadFactory -> rejectedExecution");
                }
            });
            executor.setMaximumPoolSize(10);
            executor.setKeepAliveTime(30L, keepAliveUnit);
        }
        if (RifleConfig.crashEnabled) {
            executor.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        task.run();
                    } catch (Throwable e) {
                        // The handler's return value decides the outcome: true means log and
                        // swallow, false or no handler means rethrow.
                        if (getExceptionHandler() != null && getExceptionHandler().handleException(e)) {
                            RifleLog2.logThrowable(e);
                        } else {
                            // A throwable rethrown here is stored in the ScheduledFuture that
                            // schedule returns; it does not reach the thread's uncaught-exception
                            // handler.
                            throw e;
                        }
                    }
                }
            }, delayed, unit);
        } else {
            executor.execute(task);
        }
    }

    public interface ExceptionHandler {
        boolean handleException(Throwable throwable);
    }

    public static class RifleThreadFactory implements ThreadFactory {

        /**
         * Starts at 1, so the first thread created is Rifle-1.
         */
        public final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            final String name = "Rifle-" + threadCount.getAndIncrement();
            return new Thread(r, name);
        }
    }
}
