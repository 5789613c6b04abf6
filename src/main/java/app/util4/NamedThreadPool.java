/*
 * A ThreadPoolExecutor that carries a name label. The name is only stored and returned by getName;
 * it does not affect thread names or scheduling.
 */
package app.util4;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NamedThreadPool extends ThreadPoolExecutor {
    public String name;

    public String getName() {
        return this.name;
    }

    public NamedThreadPool(String name, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        this.name = name;
    }
}
