/*
 * Creates pools on first use and routes work to them by a priority number from 1 to 5: inner, net,
 * local, message and priority message. Each pool has equal core and maximum sizes and an unbounded
 * queue, so extra tasks wait instead of spawning threads. Shutting a pool down clears its field,
 * so the next execute with that priority builds a new pool.
 */
package app.util4;

import android.text.TextUtils;

import com.dorviria.xscan.app.MAppContext;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    public static void executeOn(NamedThreadPool pool, Runnable r) {
        pool.execute(r);
    }

    public static void shutDownInner() {
        if (innerPool != null) {
            try {
                // shutdown rejects new tasks, then shutdownNow interrupts running workers and
                // drops queued tasks. The finally block clears the field even if either call
                // throws.
                innerPool.shutdown();
                innerPool.shutdownNow();
            } catch (Exception e) {
            } finally {
                innerPool = null;
            }
        }
    }

    public static void shutDownLocal() {
        if (localPool != null) {
            try {
                localPool.shutdown();
                localPool.shutdownNow();
            } catch (Exception e) {
            } finally {
                localPool = null;
            }
        }
    }

    public static void shutDownNet() {
        if (netPool != null) {
            try {
                netPool.shutdown();
                netPool.shutdownNow();
            } catch (Exception e) {
            } finally {
                netPool = null;
            }
        }
    }

    public static NamedThreadPool innerPool;
    public static NamedThreadPool localPool;
    public static NamedThreadPool messagePool;
    public static NamedThreadPool priorityMessagePool;
    public static NamedThreadPool netPool;

    /**
     * Numbers threads from 1 within each factory. Pool priorities 2 and 3 (net and local) get
     * thread priority 10; every other value gets 1.
     */
    public static class NumberedThreadFactory implements ThreadFactory {
        public final AtomicInteger counter = new AtomicInteger(1);
        public int priority;

        public NumberedThreadFactory(int priority) {
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            String name = "MomoAsyncTask #" + this.counter.getAndIncrement();
            Thread t = new Thread(runnable, name);
            switch (this.priority) {
                case 2:
                case 3:
                    t.setPriority(10);
                    break;
                default:
                    t.setPriority(1);
                    break;
            }
            return t;
        }
    }

    /**
     * Synchronized so two callers cannot both build the same pool. An unrecognised priority drops
     * the runnable without running it. Example: priority 2 in the process whose name equals the
     * package name gets 10 threads; any other process gets 5.
     */
    public static synchronized void execute(int priority, Runnable r) {
        switch (priority) {
            case 1:
                if (innerPool == null) {
                    innerPool = new NamedThreadPool("inner", 2, 2, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NumberedThreadFactory(priority));
                }
                executeOn(innerPool, r);
                break;
            case 2:
                if (netPool == null) {
                    if (TextUtils.equals(MAppContext.getPackageName(), MAppContext.getCurrentProcessName())) {
                        netPool = new NamedThreadPool("main net", 10, 10, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NumberedThreadFactory(priority));
                    } else {
                        netPool = new NamedThreadPool("other net", 5, 5, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NumberedThreadFactory(priority));
                    }
                }
                executeOn(netPool, r);
                break;
            case 3:
                if (localPool == null) {
                    localPool = new NamedThreadPool("local", 3, 3, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NumberedThreadFactory(priority));
                }
                executeOn(localPool, r);
                break;
            case 4:
                if (messagePool == null) {
                    messagePool = new NamedThreadPool("message", 1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NumberedThreadFactory(priority));
                }
                executeOn(messagePool, r);
                break;
            case 5:
                if (priorityMessagePool == null) {
                    priorityMessagePool = new NamedThreadPool("message", 1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NumberedThreadFactory(priority));
                }
                executeOn(priorityMessagePool, r);
                break;
        }
    }

    /**
     * Returns only the inner, net or local pool, which may still be null. Priorities 4, 5 and
     * others give null.
     */
    public static ThreadPoolExecutor getThreadPool(int priority) {
        switch (priority) {
            case 1:
                return innerPool;
            case 2:
                return netPool;
            case 3:
                return localPool;
            default:
                return null;
        }
    }

    /**
     * Any priority other than 1, 2 or 3 does nothing.
     */
    public static void shutDown(int priority) {
        switch (priority) {
            case 1:
                shutDownInner();
                return;
            case 2:
                shutDownNet();
                return;
            case 3:
                shutDownLocal();
                return;
            default:
                return;
        }
    }

    /**
     * Covers the inner, net and local pools; the two message pools are not shut down here.
     */
    public static void shutDownAll() {
        shutDownInner();
        shutDownNet();
        shutDownLocal();
    }

    public static void onAppBackGround() {
    }

    public static void onAppForeground() {
    }
}
