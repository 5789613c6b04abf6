/*
 * Creates threads named with a fixed prefix and a running number, logging each one. The atomic
 * counter starts at 1, so threads are named MMPush-1, MMPush-2 and so on, with no duplicates under
 * concurrent calls.
 */
package com.galravan.photon.push.util;

import com.galravan.mdlog.MDLog;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    private final AtomicInteger threadCounter = new AtomicInteger(1);

    @Override
    public final Thread newThread(Runnable runnable) {
        String format = "MMPush-" + this.threadCounter.getAndIncrement();
        MDLog.i("MoPush-", "PhotonThreadFactory -> newThread : %s", format);
        return new Thread(runnable, format);
    }
}
