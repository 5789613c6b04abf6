/*
 * Runs background media work on a shared pool and gives threads names that start with the
 * "live-media" prefix. The static block builds only sNormalThreadPool. The public execute and
 * submit send work there through private overloads that skip a null pool, while the newThread
 * overloads build standalone threads instead. MmlThreadFactory numbers pool threads from one
 * counter that every factory shares.
 */
package tv.danmaku.ijk.media.util.netspeedutil;

import androidx.annotation.NonNull;

import i.s.c.d_2;
import i.s.c.h.b;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MediaThreadUtils {
    public static final String THREAD_PREFIX = "live-media";
    public static b sHighThreadPool;
    public static b sLowThreadPool;
    public static b sNormalThreadPool;

    /**
     * Its callback body is empty, so a rejected task is not run, retried or reported.
     */
    public static class MmlRejectedExecutionHandler implements RejectedExecutionHandler {
        private MmlRejectedExecutionHandler() {
        }

        @Override // java.util.concurrent.RejectedExecutionHandler
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        }
    }

    public static class MmlThreadFactory implements ThreadFactory {
        /**
         * This counter is static, so all factories share one sequence: the first thread made by
         * any factory gets suffix 0, and the next thread from any factory gets 1.
         */
        private static int threadInitNumber;
        public String mThreadPoolName;

        public MmlThreadFactory(String threadPoolName) {
            this.mThreadPoolName = threadPoolName;
        }

        /**
         * Reads and advances the counter under the class lock, so concurrent factories never hand
         * out the same number.
         */
        private static synchronized int nextThreadNum() {
            int i;
            synchronized (MmlThreadFactory.class) {
                i = threadInitNumber;
                threadInitNumber = i + 1;
            }
            return i;
        }

        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(@NonNull Runnable runnable) {
            return d_2.newThread(this.mThreadPoolName + "-" + nextThreadNum(), runnable);
        }
    }

    static {
        // Built with the name, the values 2, 2 and 30000 with TimeUnit.MILLISECONDS, an unbounded
        // LinkedBlockingQueue, the numbering factory and the empty rejection handler.
        b pool = new b("live-media-normal", 2, 2, 30000L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new MmlThreadFactory("live-media-normal"), new MmlRejectedExecutionHandler());
        sNormalThreadPool = pool;
        pool.allowCoreThreadTimeOut(true);
    }

    public static void execute(Runnable runnable) {
        execute(sNormalThreadPool, runnable);
    }

    public static int getActiveCount() {
        return sHighThreadPool.getActiveCount() + sHighThreadPool.getQueue().size() + sNormalThreadPool.getActiveCount() + sNormalThreadPool.getQueue().size() + sLowThreadPool.getActiveCount() + sLowThreadPool.getQueue().size();
    }

    public static Thread newThread(Runnable runnable, String name) {
        return d_2.newThread(THREAD_PREFIX + "-" + name, runnable);
    }

    public static <T> Future<T> submit(Callable<T> callable) {
        return submit(sNormalThreadPool, callable);
    }

    private static void execute(b pool, Runnable runnable) {
        if (pool != null) {
            pool.execute(runnable);
        }
    }

    public static Thread newThread(String name, Runnable runnable) {
        return d_2.newThread(THREAD_PREFIX + "-" + name, runnable);
    }

    /**
     * Returns null for a null pool, so callers must check the Future before waiting on it, as
     * TcpPing.doPingTask does.
     */
    private static <T> Future<T> submit(b pool, Callable<T> callable) {
        if (pool != null) {
            return pool.submit(callable);
        }
        return null;
    }

    public static Thread newThread(Runnable runnable) {
        return d_2.newThread(THREAD_PREFIX + "-" + runnable.getClass().getName(), runnable);
    }
}
