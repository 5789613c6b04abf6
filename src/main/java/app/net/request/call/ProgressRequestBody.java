/*
 * Wraps another RequestBody so that writing it passes through a CountingSink, which reports the
 * running byte count to the listener after each write. The length and media type come straight
 * from the wrapped body.
 */
package app.net.request.call;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    public RequestBody delegate;
    public ProgressListener listener;
    public CountingSink countingSink;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        // A length that cannot be read is reported as -1, the unknown-length value, and that value
        // is also what the listener receives.
        try {
            return delegate.contentLength();
        } catch (IOException e) {
        }
        return -1;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A fresh CountingSink on each write starts the count at zero. The final flush pushes the
        // buffered tail through it, so the last chunk is also reported.
        BufferedSink bufferedSink = Okio.buffer(countingSink = new CountingSink(sink));
        delegate.writeTo(bufferedSink);
        bufferedSink.flush();
    }


    public interface ProgressListener {
        void onRequestProgress(long byteWritten, long contentLength);
    }

    // Counts the bytes written and reports them to the listener after each write.
    public final class CountingSink extends ForwardingSink {

        public long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            listener.onRequestProgress(bytesWritten, contentLength());
        }
    }
}
