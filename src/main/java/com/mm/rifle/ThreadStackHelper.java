/*
 * Collects the stack traces of all live threads on a helper thread and waits at most 500 ms for
 * them, so a slow snapshot cannot block the caller indefinitely. The time taken is logged either
 * way, and the result is null if the helper has not finished within the limit.
 */
package com.mm.rifle;

import java.util.Map;

public class ThreadStackHelper {

    public static Map<Thread, StackTraceElement[]> getAllStackTraces() {
        final long start = System.currentTimeMillis();
        final Object[] result = new Object[1];
        // 在单独的线程中获取所有线程堆栈，最多等待 500ms
        synchronized ("stackLocker") {
            // The lock on the interned literal is held before the helper starts, so its notify
            // cannot run until wait below releases the lock and therefore cannot be missed.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    result[0] = Thread.getAllStackTraces();
                    synchronized ("stackLocker") {
                        "stackLocker".notify();
                    }
                }
            });
            thread.start();
            try {
                "stackLocker".wait(500);
            } catch (Throwable e) {
                CrashLog.printErrStackTrace(e);
            } finally {
                try {
                    thread.interrupt();
                } catch (Throwable e) {
                    CrashLog.printErrStackTrace(e);
                }

                final long time = System.currentTimeMillis() - start;
                CrashLog.i("ThreadStackHelper: get all stacks cost time: %dms", time);
            }
        }
        // Unchecked cast of the shared slot, which is still null after a timeout.
        return (Map<Thread, StackTraceElement[]>) result[0];
    }
}
