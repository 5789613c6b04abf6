/*
 * Runnable that carries one progress snapshot from a ProgressSource read to the handler's thread,
 * where run passes the stored values unchanged to that source's reportProgress.
 */
package app.net.multipart;

import app.net.multipart.ProgressResponseBody.ProgressSource;

public final class ReportTask implements Runnable {
    public final ProgressSource source;
    /**
     * readBytes is the raw result of the read that triggered the report, -1 at end of stream;
     * totalBytes is the running byte count, not the body length.
     */
    public final long readBytes;
    public final long pendingBytes;
    public final long totalBytes;
    public final long intervalTime;
    public final ProgressListener listener;

    public ReportTask(ProgressResponseBody.ProgressSource source, long readBytes, long pendingBytes, long totalBytes, long intervalTime, ProgressListener listener) {
        this.source = source;
        this.readBytes = readBytes;
        this.pendingBytes = pendingBytes;
        this.totalBytes = totalBytes;
        this.intervalTime = intervalTime;
        this.listener = listener;
    }

    @Override
    public final void run() {
        source.reportProgress(readBytes, pendingBytes, totalBytes, intervalTime, listener);
    }
}
