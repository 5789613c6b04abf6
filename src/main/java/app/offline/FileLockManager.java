/*
 * Gives threads exclusive use of a file through one fair ReentrantLock per file, kept in a map
 * keyed by the file's hashCode and guarded by synchronizing on that map. wantUseFile blocks and
 * tryUseFile does not; each successful acquire must be paired with useFileFinish, which releases
 * the lock and drops the entry when no thread waits on it. Because an entry can be dropped between
 * fetching a lock and locking it, both acquire paths recheck that the lock they hold is still the
 * mapped one and retry otherwise. In debug mode a checker thread logs each lock's owner and
 * waiters every second while locks are held.
 */
package app.offline;

import android.os.Handler;
import android.os.HandlerThread;

import app.offline.util.collection.IntKeyMap;

import com.galravan.mdlog.MDLog;

import java.io.File;
import java.util.Collection;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 用于锁住指定文件，对临界文件保护
 */
public class FileLockManager {

    public static volatile FileLockManager instance;
    /**
     * Map from File.hashCode to that file's lock; every read or write happens inside synchronized
     * (locks).
     */
    public final IntKeyMap<NamedLock> locks = new IntKeyMap<NamedLock>();
    /**
     * Created only in debug mode and null otherwise, so every use is null-checked.
     */
    public CheckerThread lockChecker;

    public FileLockManager()
    {
        if (OfflineEnv.debugMode) {
            lockChecker = new CheckerThread();
            lockChecker.start();
        }
    }

    // 获取当前是否锁住，没有则创建一个
    private NamedLock getNamedLock(File file)
    {
        // Callers must hold the locks monitor, since the lookup and insert are not atomic by
        // themselves.
        int fileKey = file.hashCode();
        NamedLock mutex = locks.get(fileKey);
        if (mutex == null) {
            mutex = new NamedLock(file.getAbsolutePath());
            locks.put(fileKey, mutex);
        }
        return mutex;
    }

    public static FileLockManager getInstance()
    {
        if (instance == null) {
            synchronized (FileLockManager.class) {
                if (instance == null) {
                    instance = new FileLockManager();
                }
            }
        }
        return instance;
    }

    public boolean tryUseFile(File file)
    {
        if (file == null) {
            return false;
        }
        ReentrantLock mutex;
        while (true) {
            synchronized (locks) {
                mutex = getNamedLock(file);
            }
            if (lockChecker != null) {
                lockChecker.setRunning(true);
            }
            // Fails at once if another thread owns the lock; the owning thread succeeds again
            // because the lock is reentrant.
            if (!mutex.tryLock()) {
                return false;
            }
            synchronized (locks) {
                // If useFileFinish removed this lock after it was fetched, a new lock may now
                // guard the file, so the stale one is released and the loop fetches again.
                if (locks.get(file.hashCode()) == mutex) {
                    return true;
                }
            }
            mutex.unlock();
        }
    }

    public boolean useFileFinish(File file)
    {
        if (file == null) {
            return false;
        }
        int fileKey = file.hashCode();
        synchronized (locks) {
            ReentrantLock mutex = locks.get(fileKey);
            if (mutex == null) {
                return true;
            }
            //没有等待锁的，唤醒后直接删除
            boolean delete = !mutex.hasQueuedThreads();
            // The map update and unlock both happen under the monitor, so a waiter woken here
            // finds its lock still mapped; the result tells whether the entry was removed, and is
            // also true when no lock was mapped.
            if (delete) {
                locks.remove(fileKey);
            }
            // Stops the periodic check once no locks remain mapped.
            if (lockChecker != null && locks.size() == 0) {
                lockChecker.setRunning(false);
            }
            mutex.unlock();
            return delete;
        }
    }

    public void wantUseFile(File file) throws InterruptedException
    {
        if (file == null) {
            return;
        }
        ReentrantLock mutex;
        while (true) {
            synchronized (locks) {
                mutex = getNamedLock(file);
            }
            if (lockChecker != null) {
                lockChecker.setRunning(true);
            }
            // Blocks until the lock is free; the fair lock hands it to waiters in arrival order.
            mutex.lock();
            synchronized (locks) {
                // Same staleness recheck as tryUseFile.
                if (locks.get(file.hashCode()) == mutex) {
                    return;
                }
            }
            mutex.unlock();
        }
    }

    /**
     * HandlerThread whose looper runs LockCheckTask; handler exists only after onLooperPrepared,
     * so setRunning calls made before then are ignored.
     */
    public final class CheckerThread extends HandlerThread  {
        public final LockCheckTask checkTask = new LockCheckTask();
        public Handler handler;
        public volatile boolean running;

        public CheckerThread() {
            super("FileLockCheckerThread");
        }

        /**
         * Call back method that can be explicitly overridden if needed to execute some
         * setup before Looper loops.
         */
        @Override
        public void onLooperPrepared() {
            handler = new Handler();
            if (running) {
                handler.postDelayed(checkTask, 1000);
            }
        }

        /**
         * Posts the first check one second after turning on and cancels pending checks on turning
         * off; a call with the current state does nothing, so repeated calls don't pile up posts.
         */
        public synchronized void setRunning(boolean state) {
            if (handler == null) {
                return;
            }
            if (running != state) {
                running = state;
                if (state) {
                    handler.postDelayed(checkTask, 1000);
                } else {
                    handler.removeCallbacks(checkTask);
                }
            }
        }

        public final class LockCheckTask implements Runnable {

            public LockCheckTask() {

            }

            @Override
            public void run() {
                // Running is rechecked inside the loop and before reposting so a stop request ends
                // the cycle promptly.
                if (!running) {
                    return;
                }
                synchronized (locks) {
                    int size = locks.size();
                    for (int i=0; i<size; i++) {
                        if (!running) {
                            return;
                        }
                        NamedLock mutex = locks.valueAt(i);
                        if (mutex == null) {
                            continue;
                        }
                        Collection<Thread> waitQueue = mutex.getQueuedThreads();
                        Thread ownerThread = mutex.getOwner();
                        logLockHolder(waitQueue, ownerThread, mutex.name);
                    }
                }
                if (!running) {
                    return;
                }
                // Reschedules itself every second while running.
                handler.postDelayed(this, 1000);
            }

            public final void logLockHolder(Collection<Thread> waitThreads, Thread ownerThread, String file) {
                StringBuilder sb = new StringBuilder();
                sb.append("file(").append(file).append(") has hold by thread:").append(ownerThread).append(";\n");
                sb.append("and wait thread");
                if (waitThreads != null && !waitThreads.isEmpty()) {
                    sb.append("s:").append(waitThreads);
                }
                MDLog.e("FileLockManager", sb.toString());
            }
        }
    }




    /**
     * Fair lock tagged with the file's absolute path; the overrides only call super to make these
     * protected ReentrantLock methods public for the checker.
     */
    public static final class NamedLock extends ReentrantLock {

        public final String name;

        public NamedLock(String name) {
            super(true);
            this.name = name;
        }

        @Override
        public Thread getOwner() {
            return super.getOwner();
        }

        @Override
        public Collection<Thread> getQueuedThreads() {
            return super.getQueuedThreads();
        }
    }
}
