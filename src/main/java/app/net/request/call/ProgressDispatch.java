/*
 * Delivers one progress snapshot to the callback as a fraction; for example, 250 of 1000 bytes
 * written reports total 1000 and fraction 0.25.
 */
package app.net.request.call;

public class ProgressDispatch implements Runnable {

    public final ProgressCallbackAdapter adapter;
    public final long total;
    public final long written;

    public ProgressDispatch(ProgressCallbackAdapter adapter, long total, long written) {
        this.adapter = adapter;
        this.total = total;
        this.written = written;
    }

    @Override
    public void run() {
        adapter.callback.onProgress(total, written * 1.0f / total);
    }
}
