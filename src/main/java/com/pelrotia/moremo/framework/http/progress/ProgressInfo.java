package com.pelrotia.moremo.framework.http.progress;

/**
 * The progress of an upload or download: the total length, the bytes done so far, the bytes and
 * time since the last report, and whether it has finished.
 */
public class ProgressInfo {
    private long contentLength;
    private long currentBytes;
    private long increaseBytes;
    private long intervalTime;
    private boolean finish;

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public void setCurrentbytes(long currentBytes) {
        this.currentBytes = currentBytes;
    }

    public long getIncreaseBytes() {
        return increaseBytes;
    }

    public void setIncreaseBytes(long increaseBytes) {
        this.increaseBytes = increaseBytes;
    }

    public long getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    /** Percent done, 0 to 100; 0 while the total length is unknown. */
    public int getPercent() {
        if (contentLength <= 0) {
            return 0;
        }
        return (int) (currentBytes * 100 / contentLength);
    }
}
