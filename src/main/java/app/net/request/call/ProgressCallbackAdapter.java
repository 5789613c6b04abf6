/*
 * Forwards each upload progress report from the counting body to CallDispatcher as a
 * ProgressDispatch that holds the callback.
 */
package app.net.request.call;

import com.dorviria.xscan.net.http.callback.AbstractCallback;

import app.net.dispatch.CallDispatcher;

public class ProgressCallbackAdapter implements ProgressRequestBody.ProgressListener {

    public final AbstractCallback callback;

    public ProgressCallbackAdapter(FormRequestBuilder builder, AbstractCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRequestProgress(long byteWritten, long contentLength) {
        // ProgressDispatch takes the total before the bytes written, the reverse of this method's
        // order.
        CallDispatcher.post(new ProgressDispatch(this, contentLength, byteWritten));
    }
}
