/*
 * Provides one static pool shared by all callers. Its size is fixed at the processor count plus
 * one, its queue has no bound, and every thread has the same name. execute and newThread both just
 * queue the task, and submit also returns a Future.
 */
package app.thread;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class EffectThreadPool {


    public static ThreadPoolExecutor executor;

    static {
        // For example, 8 processors gives 9 threads.
        int NUMBER_OF_CORES = Runtime.getRuntime().availableProcessors() + 1;
        // With an unbounded queue the pool never grows past its core size and does not reject
        // tasks while it is running.
        executor = new ThreadPoolExecutor(NUMBER_OF_CORES, NUMBER_OF_CORES, 60, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "effect_proxy_thread");
            }
        });
        // Idle threads exit after 60 ms, so the pool can shrink to zero between bursts of work.
        executor.allowCoreThreadTimeOut(true);
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }


    public static void newThread(Runnable runnable) {
        executor.execute(runnable);
    }

    public static Future submit(Runnable runnable) {
        return executor.submit(runnable);
    }
}
