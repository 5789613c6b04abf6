/*
 * Double-buffered image source for sticker frames. A background ImageLoadTask decodes the image
 * for the resource index in lastIndex into spareImage and sets decoded. When getMmcvImage needs a
 * refresh and that index matches, it swaps the two buffers; otherwise it decodes synchronously
 * into image. Both sides work under the shared lock object. Every call that does not return null
 * queues another background decode.
 */
package app.ar.sticker;

import android.content.Context;
import app.effect.FrameBuffer;
import app.face.info.MMCVImageDecoder;
import app.util.thread.TaskExecutor;

/**
 * 异步的资源获取方式
 * 在后台预先解码图片，请求命中时直接交换缓冲区
 */
public class AsyncImageSource extends BaseImageSource {
    /**
     * Set by the background task once spareImage holds a frame. Cleared after each refresh so the
     * next task decodes again.
     */
    public volatile boolean decoded = false;
    public FrameBuffer spareImage;
    public Object lock;
    public int lastIndex;

    public AsyncImageSource(StickerResources resources, Context context) {
        super(resources);
        this.spareImage = new FrameBuffer();
        this.lock = new Object();
        // -1 sends the first getMmcvImage call into the reload branch, unless resources.index is
        // also -1.
        this.currentResourceIndex = -1;
        // lastIndex is still 0 here, so the first prefetch targets index 0.
        this.startDecoding(resources, context);
    }

    public static Object lockOf(AsyncImageSource source) {
        return source.lock;
    }

    public static boolean isDecoded(AsyncImageSource source) {
        return source.decoded;
    }

    public static boolean setDecoded(AsyncImageSource source, boolean decoded) {
        source.decoded = decoded;
        return decoded;
    }

    public static int getLastIndex(AsyncImageSource source) {
        return source.lastIndex;
    }

    public static FrameBuffer getSpareImage(AsyncImageSource source) {
        return source.spareImage;
    }

    public final void startDecoding(StickerResources resources, Context context) {
        // 在后台预解码备用图片
        TaskExecutor.execute(2, new ImageLoadTask(this, resources, context));
    }

    @Override
    public FrameBuffer getMmcvImage(Context context) {
        // A requestTime of 0 falls back to the wall clock.
        long currentTime = this.requestTime == 0L ? System.currentTimeMillis():this.requestTime;
        try{
            synchronized (this.lock) {
                if (this.image == null){
                    this.image = new FrameBuffer();
                }

                // Age runs from cacheTime to loadTime, or to currentTime when loadTime is -1. For
                // example, cacheTime 1000, currentTime 1600 and maxAge 500 give 600, which forces
                // a reload.
                long durtion = (loadTime == -1L ? currentTime - this.cacheTime : loadTime - this.cacheTime);
                if (durtion > this.maxAge || this.currentResourceIndex != this.resources.index){
                    this.currentPath = this.resources.getImagePath(context);
                    if (this.currentPath == null){
                        return null;
                    }

                    int nextIndex = this.indexOf(this.currentPath);
                    // Swapping reuses both buffers. The old image becomes the spare, which the
                    // next background task overwrites.
                    if (nextIndex == this.lastIndex && this.decoded) {
                        FrameBuffer tmp = this.image;
                        this.image = this.spareImage;
                        this.spareImage = tmp;
                    } else {
                        // 强制同步解码
                        MMCVImageDecoder.decodeMMCVImage(this.image, this.currentPath);
                    }

                    // This records which index the next background decode should prepare. Clearing
                    // decoded lets that task run instead of returning early.
                    this.lastIndex = this.resources.index;
                    this.decoded = false;
                    this.imageIndex = nextIndex;
                    this.currentResourceIndex = this.resources.index;
                    this.cacheTime = this.loadTime != -1L ? this.loadTime:currentTime;
                }
            }
        }catch (Throwable e){
            e.printStackTrace();
            return null;
        }
        // This runs outside the synchronized block, so the queued task can take the lock right
        // away.
        this.startDecoding(this.resources, context);
        return this.image;
    }
}
