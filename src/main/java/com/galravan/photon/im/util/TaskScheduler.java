package com.galravan.photon.im.util;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 任务调度器
 *
 */
public final class TaskScheduler {
    /**
     * The executor is created lazily by ensureExecutor and then shared for the life of the
     * process.
     */
    private static ScheduledThreadPoolExecutor executor;
    private static final TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    /**
     * Tasks are keyed by the Runnable itself. Scheduling the same Runnable again replaces its
     * entry. Entries are never removed, so every scheduled Runnable stays referenced.
     */
    private static final Map<Object, ScheduledFuture> scheduledTasks = new HashMap<>();

    private static synchronized void ensureExecutor() {
        if (executor == null) {
            // A ScheduledThreadPoolExecutor keeps its core size of 3 threads. Its queue is
            // unbounded, so the maximum pool size and keep-alive set below have little effect.
            // Rejected tasks are only logged.
            executor = new ScheduledThreadPoolExecutor(3, new NamedThreadFactory(), new RejectedExecutionHandler() {
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                    Logger.error("PIM_", "PhotonThreadFactory -> rejectedExecution");
                }
            });
            executor.setMaximumPoolSize(10);
            executor.setKeepAliveTime(30, KEEP_ALIVE_UNIT);
        }
    }

    /**
     * Schedule a new task to be executed immediately.
     *
     * @param r The task to be executed.
     */
    public static synchronized void scheduleNow(Runnable r) {
        // A zero delay still goes through schedule(), so the task gets a future that cancel can
        // find.
        scheduleDelayed(r, 0, TimeUnit.NANOSECONDS);
    }

    /**
     * Schedule a new task to be executed after a certain time in the future.
     *
     * @param r        The task to be executed.
     * @param delta    The amount of time from now to the time when r should be executed.
     * @param timeUnit The unit of the given time.
     */
    public static synchronized void scheduleDelayed(Runnable r,
                                                    long delta,
                                                    TimeUnit timeUnit) {
        ensureExecutor();
        // The future returned by schedule() is recorded so that the same Runnable can later be
        // cancelled.
        scheduledTasks.put(r, executor.schedule(r, delta, timeUnit));
    }

    /**
     * 取消任务
     */
    public static void cancel(Runnable r) {

        // This method is not synchronized and reads the map without the class lock that the
        // schedule methods hold.
        if (executor != null) {
            BlockingQueue<Runnable> queue = executor.getQueue();
            // Only tasks still waiting in the queue are cancelled. A task that has already started
            // or finished is left alone. An unknown Runnable looks up null, which the queue should
            // not contain.
            if (queue.contains(scheduledTasks.get(r))) {
                scheduledTasks.get(r).cancel(true);
            }
        }
    }

    /**
     * 命名线程工厂
     */
    public static final class NamedThreadFactory implements ThreadFactory {

        /**
         * Numbering starts at 1, so threads are named PhotonIM-1, PhotonIM-2 and so on.
         */
        private final AtomicInteger threadCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            String name = "PhotonIM-" + threadCount.getAndIncrement();
            Logger.info("PIM_", "PhotonThreadFactory -> newThread : %s", name);
            return new Thread(runnable, name);
        }

    }

}
