/*
 * Keeps up to five frame byte arrays between a caller of offer and a caller of take, without
 * blocking either side. When the queue is full a new frame is dropped and an error is logged. When
 * it is empty, take returns a fresh zero-filled buffer sized from the constructor's width and
 * height.
 */
package tv.danmaku.ijk.media.streamer;

import com.talvetra.baseutil.DebugLog;

import java.util.concurrent.LinkedBlockingQueue;

public class FrameDataCache {
    private static final int CACHE_SIZE = 5;
    private int mHeight;
    private int mWidth;
    private LinkedBlockingQueue<DataWrapper> cachedData = new LinkedBlockingQueue(CACHE_SIZE);

    public static class DataWrapper {
        private byte[] dataWrapped;

        public DataWrapper() {
        }

        // Buffer sized for one YUV420 frame.
        public DataWrapper(int width, int height) {
            // For 640 by 480 this is 640*480*3/2 = 460800 bytes.
            this.dataWrapped = new byte[(((width * height) * 3) / 2)];
        }
    }

    public FrameDataCache(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public void offer(byte[] data) {
        if (data != null) {
            DataWrapper dataWrapper = new DataWrapper();
            dataWrapper.dataWrapped = data;
            if (!this.cachedData.offer(dataWrapper)) {
                DebugLog.e("zorvik", "队列居然满了，消费的太慢了?");
            }
        }
    }

    public void reset() {
        this.cachedData.clear();
    }

    public byte[] take() {
        // poll returns null at once on an empty queue instead of waiting for a frame.
        DataWrapper dataWrapper = this.cachedData.poll();
        if (dataWrapper == null) {
            dataWrapper = new DataWrapper(this.mWidth, this.mHeight);
        }
        return dataWrapper.dataWrapped;
    }
}
