/*
 * Wraps a downloaded response body so bytes are counted as the caller reads them. source() builds
 * one buffered ProgressSource around the wrapped body's source and returns that same instance on
 * every later call, so every read passes through the counter. Reports are posted to the handler as
 * ReportTask objects. Each task calls back into its ProgressSource, which updates the shared
 * ProgressInfo and then calls the listener.
 */
package app.net.multipart;

import android.os.Handler;
import android.os.SystemClock;

import com.pelrotia.moremo.framework.http.progress.ProgressInfo;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
  public final ProgressInfo progressInfo;
  public final ResponseBody body;
  public final ProgressListener listener;
  public Handler handler;
  public BufferedSource bufferedSource;
  public long intervalMillis;

  public ProgressResponseBody(Handler handler, ResponseBody responseBody,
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

  @Override
  public long contentLength() {
    return body.contentLength();
  }

  @Override
  public BufferedSource source() {
    // Cached so repeated calls share one buffer and one set of counters instead of wrapping the
    // body's source again.
    if (bufferedSource == null) {
      bufferedSource = Okio.buffer(source(body.source()));
    }

    return bufferedSource;
  }

  public final Source source(Source source) {
    return new ProgressSource(source);
  }

  final class ProgressSource extends ForwardingSource {
    public long totalBytes = 0;
    public long lastTime = 0;
    public long pendingBytes = 0;

    public ProgressSource(Source delegate) {
      super(delegate);
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
      // read returns -1 at end of stream. That result adds nothing to the counters, but it always
      // forces a report, and only that report can set the finish flag.
      long readed = super.read(sink, byteCount);

      // The declared length is fetched on the first read while the stored value is zero; an
      // unknown length is stored as -1.
      if (progressInfo.getContentLength() == 0) {
        progressInfo.setContentLength(contentLength());
      }

      totalBytes += readed != -1 ? readed : 0;
      pendingBytes += readed != -1 ? readed : 0;
      if (listener != null) {
        long curTime = SystemClock.elapsedRealtime();
        // 每隔intervalMillis或读取完毕时通知进度
        if (curTime - lastTime >= intervalMillis || readed == -1 ||
            totalBytes == progressInfo.getContentLength()) {
          // Snapshot for the posted task. Example: a 1000-byte body read as 600, 400 and then -1
          // posts on the first read, because lastTime starts at zero. It posts again on the second
          // read, because the total reaches 1000. The -1 read posts a third time with total 1000,
          // which marks the transfer finished.
          final long pending = pendingBytes;
          final long contentLength = totalBytes;
          final long intervalTime = curTime - lastTime;
          final ProgressListener listener = ProgressResponseBody.this.listener;
          ProgressResponseBody.this.handler.post(
              new ReportTask(this, readed, pending, contentLength, intervalTime, listener));
          lastTime = curTime;
          pendingBytes = 0;
        }
      }
      return readed;
    }

    private void notifyProgress(final long readed, final long pendingBytes, final long currBytes,
                                final long intervalTime, final ProgressListener listener) {
      // At end of stream increaseBytes is reported as -1 rather than the pending count. Finish
      // needs both end of stream and a total equal to the declared length, so a body of unknown
      // length is never reported finished.
      progressInfo.setIncreaseBytes(readed == -1 ? -1 : pendingBytes);
      progressInfo.setCurrentbytes(currBytes);
      progressInfo.setIntervalTime(intervalTime);
      progressInfo.setFinish(readed == -1 && currBytes == progressInfo.getContentLength());

      listener.onProgress(progressInfo);
    }

    /**
     * Entry point used by ReportTask on the handler's thread.
     */
    public void reportProgress(long readed, long pendingBytes, long currBytes, long intervalTime,
                               ProgressListener listener) {
      notifyProgress(readed, pendingBytes, currBytes, intervalTime, listener);
    }
  }
}
