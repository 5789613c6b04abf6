/*
 * Thread factory that makes maximum-priority NamedThreads, numbered from 1 by one atomic counter
 * shared by every factory instance, so names stay distinct.
 */
package app.device.executor

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

internal class IsolatedThreadFactory : ThreadFactory {

    companion object {
        private val threadCounter = AtomicInteger(1)
    }

    override fun newThread(r: Runnable?): Thread {
        return NamedThread(r, "MMIsolated #" + threadCounter.getAndIncrement()).apply {
            priority = Thread.MAX_PRIORITY
        }
    }
}
