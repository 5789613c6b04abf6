/*
 * Hands out LuaThread message loops by string key, making up to maxThreads threads and then
 * letting further keys share the least busy one. threads maps each key to its PooledThread, while
 * sortedThreads keeps the first threadCount pool entries in ascending busyCount order. get and
 * remove change both under the instance lock, with reposition restoring the order after each count
 * change. A key keeps the same thread until it is removed, and the threads run until release quits
 * them all.
 */
package lua.runtime;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loop Thread Factory, use LuaThread
 */
public class LoopThreadFactoryImpl implements LoopThreadFactory {

    /**
     * Shared pool built lazily by getInstance.
     */
    public static volatile LoopThreadFactoryImpl sInstance;

    /**
     * Once the pool is full, several keys can map to the same PooledThread. The map is
     * synchronized, so get and remove can look keys up outside the instance lock.
     */
    public final Map<String, PooledThread> threads;
    /**
     * Only slots 0 to threadCount-1 are live; the array is sized to maxThreads and never grows.
     */
    public final PooledThread[] sortedThreads;
    public final int maxThreads;
    public final int threadPriority;

    public volatile int threadCount;

    public static LoopThreadFactory getInstance() {
        // Double-checked locking on the volatile field yields one shared pool of 5 threads at
        // priority 0.
        if (sInstance == null) {
            synchronized (LoopThreadFactoryImpl.class) {
                if (sInstance == null) {
                    sInstance = new LoopThreadFactoryImpl(5);
                }
            }
        }
        return sInstance;
    }

    public LoopThreadFactoryImpl(int maxThreads) {
        this(maxThreads, 0);
    }

    public LoopThreadFactoryImpl(int maxThreads, int threadPriority) {
        this.maxThreads = maxThreads;
        this.threads = Collections.synchronizedMap(new HashMap<String, PooledThread>(maxThreads));
        this.sortedThreads = new PooledThread[maxThreads];
        this.threadPriority = threadPriority;
        this.threadCount = 0;
    }

    /**
     * Insert PooledThread into array thread
     *
     * @param poolThread
     * @param pos
     */
    public final void insertThread(PooledThread poolThread, int pos) {
        int count = poolThread.busyCount;
        // Skips past every thread whose count is at most the new one's. Example: counts [1,1,3]
        // and a new count of 1 give pos 2.
        while (pos < threadCount &&  sortedThreads[pos].busyCount <= count) {
            pos++;
        }
        // Shifts the tail one slot right into index threadCount, the free slot, so callers must
        // increment threadCount only after this call.
        for (int i = this.threadCount; i > pos;i--) {
            this.sortedThreads[i] = this.sortedThreads[i-1];
        }
        this.sortedThreads[pos] = poolThread;
    }

    /**
     * Reorder the thread, when the threads have modifyed it`s busy count
     * 默认所有的内部线程至少有一个被绑定， 就是 PooledThread#busyCount
     * busyCount 默认初值是 1
     * @param poolThread
     */
    public final void reposition(PooledThread poolThread) {
        // pos becomes the thread's current index and newPos the first other thread with a strictly
        // larger count; the loop stops once both are known.
        int pos = -1;
        int newPos = -1;
        int count = poolThread.busyCount;
        for (int i = 0; i < this.threadCount; i++) {
            PooledThread other = this.sortedThreads[i];
            if (other != poolThread) {
                if (other.busyCount > count && newPos == -1) {
                    // record thread position for insert in future
                    newPos = i;
                    if (pos != -1){
                        break;
                    }
                }
            } else {
                pos = i;
                if (newPos != -1) {
                    break;
                }
            }
        }

        // No thread has a larger count, so this one belongs at the end.
        if (newPos == -1) {
            newPos = this.threadCount;
        }

        // index the thread is moved to, never below 0
        int target = newPos;
        // The thread goes just before that first larger neighbour; when that neighbour lies to the
        // right, its own slot is counted in the range, so the target is newPos - 1. Example: counts
        // [1,2,2,4] and the first 2 rises to 3 gives newPos 3, target 2.
        if (newPos > pos) {
            target = newPos - 1;
        }

        if (pos == target) {
            return;
        }

        if (pos < target) {
            // move threads which have a smaller or equal count
            while (pos < target) {
                this.sortedThreads[pos] = this.sortedThreads[pos+1];
                pos++;
            }
            this.sortedThreads[target] = poolThread;
        } else {
            // move threads backwards which have a larger count
            while (pos > target) {
                // Example: counts [1,2,2,4] with the thread at index 2 dropping to 1 give newPos 1
                // and target 1; index 1 shifts right, leaving [1,1,2,4].
                this.sortedThreads[pos] = this.sortedThreads[pos-1];
                pos--;
            }
            this.sortedThreads[target] = poolThread;
        }
    }

    @Override
    public LuaThread get(String key) {
        // Fast path without the lock: a key that is already bound keeps its thread.
        PooledThread pooledThread = threads.get(key);
        if (pooledThread != null) {
            return pooledThread.thread;
        }
        synchronized (this){
            // Below capacity, each new key gets its own new thread with count 1.
            if (this.threadCount < this.maxThreads) {
                pooledThread = new PooledThread("CreateBy" + key, this.threadPriority);
                threads.put(key,pooledThread);
                insertThread(pooledThread, 0);
                threadCount++;
                return pooledThread.thread;
            }
            // At capacity, index 0 holds the least busy thread. Its count rises by one for the new
            // key, and reposition moves it right past threads with an equal or lower count.
            pooledThread = this.sortedThreads[0];
            pooledThread.busyCount++;
            reposition(pooledThread);
            threads.put(key,pooledThread);
            return pooledThread.thread;
        }
    }

    public int getThreadCount() {
        return this.threadCount;
    }

    /**
     * The array comes back in the current busyCount order, least busy first.
     */
    public LuaThread[] getThreads() {
        LuaThread[] luaThreads = new LuaThread[threadCount];
        for (int i = 0; i < threadCount; i++) {
            luaThreads[i] = sortedThreads[i].thread;
        }
        return luaThreads;
    }

    @Override
    public synchronized void release() {
        // Setting threadCount to 0 makes every loop ignore the old array slots. The next get
        // starts fresh threads.
        this.threads.clear();
        for (int i = 0; i < this.threadCount; i++) {
            this.sortedThreads[i].thread.quit();
        }
        this.threadCount = 0;
    }

    @Override
    public void remove(String key) {
        // Only this key's mapping is dropped; other keys sharing the thread keep it. The thread
        // stays in the pool even at count 0, which makes it the first pick for the next shared
        // key.
        PooledThread pooledThread = threads.remove(key);
        if (pooledThread != null) {
            synchronized(this) {
                pooledThread.busyCount--;
                reposition(pooledThread);
            }
        }
    }

    @Override
    public String toString() {
        return "LoopThreadFactoryImpl{" +
                "threads=" + threads +
                ",\n sortedThreads=" + Arrays.toString(sortedThreads) +
                ",\n maxThread=" + maxThreads +
                ", threadPriority=" + threadPriority +
                ", threadCount=" + threadCount +
                '}';
    }

    /**
     * Pairs a started LuaThread with the number of keys bound to it.
     */
    public static final class PooledThread implements Comparable<PooledThread> {

        public final LuaThread thread;

        public volatile int busyCount;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("{").append(thread).append(", ");
            sb.append("busy:").append(busyCount).append("}");
            return sb.toString();
        }

        /**
         * Starts the thread, busyCount starts at 1
         * @param name
         * @param priority
         */
        public PooledThread(String name, int priority) {
            // Building a PooledThread starts a live looper thread at once. busyCount 1 counts the
            // key that caused its creation.
            this.thread = new LuaThread(name, priority);
            this.thread.start();
            this.busyCount = 1;
        }

        @Override
        public int compareTo(PooledThread other) {
            // Compares on busyCount alone, so threads with equal counts compare as 0.
            if (this.busyCount < other.busyCount) {
                return -1;
            } else if (this.busyCount > other.busyCount) {
                return 1;
            }

            return 0;
        }
    }
}
