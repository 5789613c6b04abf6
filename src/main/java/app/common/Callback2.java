package app.common;

/**
 * A callback that gets one value.
 */
public interface Callback2<T> {

    void onCall(T t);

    /** Gets the result of an asynchronous task, or null when it failed. */
    interface ResultCallback<T> extends Callback2<T> {
    }

    /** Gets a value such as a permission result code. */
    interface ValueCallback<T> extends Callback2<T> {
    }
}
