/*
 * Runs a Callable or Runnable on the RxJava io scheduler. The Callable overloads deliver the
 * result or the thrown exception to callbacks on the Android main thread, while the Runnable
 * overload reports nothing back. The two-argument form passes a null error callback, so failures
 * there are only printed.
 */
package app.util5;

import app.common.Callback2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

public class AsyncExecutor {
    public static <T> void asyncDo(Callable<T> task, Consumer<T> onSuccess) {
        asyncDo(task, onSuccess, null);
    }

    /**
     * Each call builds and subscribes a new single-item Observable, so the task starts at once and
     * runs once per call.
     */
    public static <T> void asyncDo(Callable<T> task, Consumer<T> onSuccess, Callback2<Throwable> onError) {
        Observable.unsafeCreate((ObservableSource<T>) emitter -> {
                    try {
                        T result = task.call();
                        emitter.onNext(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onError(e);
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess, throwable -> {
                    // A null onError swallows the error here rather than letting it escape the
                    // subscription.
                    if (onError != null) {
                        onError.onCall(throwable);
                    }
                });
    }

    // runs the task on the io scheduler; exceptions are only printed
    public static void asyncDo(Runnable task) {
        Observable.unsafeCreate((ObservableSource<Boolean>) emitter -> {
                    try {
                        task.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> { });
    }
}
