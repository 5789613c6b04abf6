package app.task.util;

import android.app.ActivityManager;
import android.content.Context;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Task helpers: a task's work runs on the io scheduler and its result comes back on the main thread.
 */
public final class TaskUtils {

    private TaskUtils() {
    }

    public static <T> void executeByIo(IoTask<T> task) {
        Single.fromCallable(() -> {
                    try {
                        return task.doInBackground();
                    } catch (Exception e) {
                        throw e;
                    } catch (Throwable t) {
                        throw new Exception(t);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(task::onSuccess, task::onFail);
    }

    /** Brings the app's task to the front. */
    public static void moveToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : am.getAppTasks()) {
            task.moveToFront();
            return;
        }
    }

    /**
     * Work for executeByIo. doInBackground must not return null (the result is passed on as is).
     */
    public abstract static class IoTask<T> {

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        /** Called on the main thread when doInBackground threw; prints the error. */
        public void onFail(Throwable t) {
            t.printStackTrace();
        }
    }
}
