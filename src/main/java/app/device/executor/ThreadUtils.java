package app.device.executor;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmdns.MomoMainThreadExecutor;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work with its result handed to the main thread, and main-thread posting under a tag.
 */
public class ThreadUtils {

    private static final String TAG = "ThreadUtils";
    private static final int TYPE_IO = -2;
    private static final ConcurrentHashMap<Integer, ExecutorService> executors = new ConcurrentHashMap<>();

    /** Work for executeByIo: doInBackground on a pool thread, then onSuccess or onFail on the main thread. */
    public abstract static class Task<T> {

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public void onFail(Throwable t) {
            MDLog.printErrStackTrace(TAG, t);
        }
    }

    private static ExecutorService executor(int type) {
        ExecutorService service = executors.get(type);
        if (service == null) {
            ExecutorService created = Executors.newCachedThreadPool();
            service = executors.putIfAbsent(type, created);
            if (service == null) {
                service = created;
            } else {
                created.shutdown();
            }
        }
        return service;
    }

    /** Runs the runnable on the pool of the given type; each type has its own pool. */
    public static void execute(int type, Runnable runnable) {
        executor(type).execute(runnable);
    }

    public static <T> void executeByIo(final Task<T> task) {
        executor(TYPE_IO).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = task.doInBackground();
                    MomoMainThreadExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onSuccess(result);
                        }
                    });
                } catch (final Throwable t) {
                    MomoMainThreadExecutor.post(new Runnable() {
                        @Override
                        public void run() {
                            task.onFail(t);
                        }
                    });
                }
            }
        });
    }

    public static void post(Runnable runnable) {
        MomoMainThreadExecutor.post(runnable);
    }

    public static void postDelayed(Object tag, Runnable runnable, long delayMillis) {
        MomoMainThreadExecutor.postDelayed(tag, runnable, delayMillis);
    }

    public static void cancelAllRunnables(Object tag) {
        MomoMainThreadExecutor.cancelAllRunnables(tag);
    }
}
