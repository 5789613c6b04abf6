/*
 * A Handler that holds its callback only through a weak reference, so it does not keep the
 * callback alive.
 */
package download.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakHandler extends Handler {

    public final WeakReference<Callback> listener;


    public WeakHandler(Looper looper, Callback listener) {
        super(looper);
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {
        Callback callback = listener.get();
        // Messages are dropped once the callback has been garbage-collected.
        if (callback != null && msg != null) {
            callback.onMessage(msg);
        }
    }

    public interface Callback {
        void onMessage(Message msg);
    }
}
