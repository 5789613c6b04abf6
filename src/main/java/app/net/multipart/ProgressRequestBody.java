/*
 * Wraps an outgoing request body so every chunk written to the network is counted and reported.
 * writeTo routes the wrapped body's output through a ProgressSink, which adds up the bytes. It
 * posts a notification to the handler's thread when intervalMillis has passed since the last
 * report, or when the total reaches the declared length. The same ProgressInfo instance is updated
 * on that thread and passed to the listener each time.
 */
package app.net.multipart;

import android.os.Handler;
import android.os.SystemClock;

import com.pelrotia.moremo.framework.http.progress.ProgressInfo;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
  public final ProgressInfo progressInfo;
  public final RequestBody body;
  public final ProgressListener listener;
  public BufferedSink sink;
  public Handler handler;
  public long intervalMillis;

  public ProgressRequestBody(Handler handler, RequestBody responseBody,
                             ProgressListener progressListener, long intervalMillis) {
    this.body = responseBody;
    this.listener = progressListener;
    this.handler = handler;
    this.intervalMillis = intervalMillis;
    this.progressInfo = new ProgressInfo();
  }

  @Override
  public MediaType contentType() {
    return body.contentType();
  }

  /**
   * Delegates to the wrapped body; an IOException is printed and turned into -1, OkHttp's value
   * for an unknown length.
   */
  @Override
  public long contentLength() {
    try {
      return body.contentLength();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return -1;
  }

  @Override
  public void writeTo(BufferedSink sink) throws IOException {
    // A new ProgressSink is built on each call, so a repeated write starts its counters at zero;
    // the flush pushes the last buffered bytes through the counter before writeTo returns.
    this.sink = Okio.buffer(new ProgressSink(sink));
    this.body.writeTo(this.sink);
    this.sink.flush();
  }

  public final class ProgressSink extends ForwardingSink {
    public long totalBytes = 0;
    public long lastTime = 0;
    /**
     * pendingBytes holds the bytes written since the last posted report and is reset after each
     * post, while totalBytes keeps the running sum.
     */
    public long pendingBytes = 0;

    public ProgressSink(Sink delegate) {
      super(delegate);
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
      super.write(source, byteCount);

      // The declared length is fetched on the first write, while the stored value is still zero.
      if (progressInfo.getContentLength() == 0) {
        progressInfo.setContentLength(contentLength());
      }
      totalBytes += byteCount;
      pendingBytes += byteCount;
      if (listener != null) {
        long curTime = SystemClock.elapsedRealtime();
        // 每隔intervalMillis或写完数据回调
        if (curTime - lastTime >= intervalMillis || totalBytes == progressInfo.getContentLength()) {
          // Counters are copied into finals because later writes keep changing them. lastTime
          // starts at zero, so the first write always reports. Example with a 16 ms interval:
          // writes 5 ms and 12 ms after a report only add to pendingBytes; a write at 20 ms posts
          // all three chunks with intervalTime 20.
          final long readed = pendingBytes;
          final long contentLength = totalBytes;
          final long intervalTime = curTime - lastTime;
          final ProgressListener listener = ProgressRequestBody.this.listener;
          ProgressRequestBody.this.handler.post(() ->
              notifyProgress(readed, contentLength, intervalTime, listener));
          lastTime = curTime;
          pendingBytes = 0;
        }
      }
    }

    /**
     * Runs on the handler's thread. Its contentLength argument is the running byte total, and
     * finish is set when that total equals the declared length.
     */
    private void notifyProgress(final long readed, final long contentLength, final long intervalTime,
                                final ProgressListener listener) {
      progressInfo.setIncreaseBytes(readed);
      progressInfo.setCurrentbytes(contentLength);
      progressInfo.setIntervalTime(intervalTime);
      progressInfo.setFinish(contentLength == progressInfo.getContentLength());

      listener.onProgress(progressInfo);
    }
  }
}
