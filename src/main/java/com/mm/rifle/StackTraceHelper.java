/*
 * Captures every thread's stack on a helper thread and waits at most 500 ms for the result. Caller
 * and helper hand off through the monitor of the interned literal stackLocker: the caller holds it
 * while starting the helper and releases it inside wait, which lets the helper take it and notify.
 */
package com.mm.rifle;

import java.util.Map;

/**
 * 获取线程栈的工具
 *
 */
public class StackTraceHelper {
    public static Map<Thread, StackTraceElement[]> getAllThreadStacks() {
        final Object[] result = {null};
        long beginTime = System.currentTimeMillis();
        synchronized ("stackLocker") {
            Thread getStackThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    result[0] = Thread.getAllStackTraces();
                    synchronized ("stackLocker") {
                        "stackLocker".notify();
                    }
                }
            });
            getStackThread.start();
            try {
                "stackLocker".wait(500);
            } catch (Throwable e) {
                RifleLog2.logThrowable(e);
            } finally {
                try {
                    getStackThread.interrupt();
                } catch (Throwable e) {
                    RifleLog2.logThrowable(e);
                }
                RifleLog2.info("ThreadStackHelper: get all stacks cost time: %dms", (System.currentTimeMillis() - beginTime));
            }
        }
        // Returns null if the helper has not stored its result before the wait ends.
        return (Map<Thread, StackTraceElement[]>) result[0];
    }
}
