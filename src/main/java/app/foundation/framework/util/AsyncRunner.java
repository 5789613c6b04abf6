package app.foundation.framework.util;

import com.galravan.mdlog.MDLog;
import com.talvetra.mmdns.MomoMainThreadExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task's doInBackground on an IO thread, then its onSuccess (or onFail) and onFinish on the
 * main thread. A task cancelled before it finishes gets neither onSuccess nor onFail, but still
 * onFinish.
 */
public class AsyncRunner {

    private static final String TAG = "AsyncRunner";

    private static final ExecutorService IO = Executors.newCachedThreadPool();

    public abstract static class SimpleTask<T> {

        private volatile boolean canceled;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public void onFail(Throwable t) {
            MDLog.printErrStackTrace(TAG, t);
        }

        /** Called last on the main thread, whatever the outcome. */
        public void onFinish() {
        }

        public void cancel() {
            canceled = true;
        }

        public boolean isCanceled() {
            return canceled;
        }
    }

    public static <T> void executeByIo(final SimpleTask<T> task) {
        IO.execute(() -> {
            T result = null;
            Throwable error = null;
            if (!task.isCanceled()) {
                try {
                    result = task.doInBackground();
                } catch (Throwable t) {
                    error = t;
                }
            }
            final T finalResult = result;
            final Throwable finalError = error;
            MomoMainThreadExecutor.post(() -> {
                if (!task.isCanceled()) {
                    if (finalError != null) {
                        task.onFail(finalError);
                    } else {
                        task.onSuccess(finalResult);
                    }
                }
                task.onFinish();
            });
        });
    }
}
