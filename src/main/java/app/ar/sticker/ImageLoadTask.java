/*
 * Background job queued by AsyncImageSource that fills the owner's spare buffer while holding the
 * owner's lock.
 */
package app.ar.sticker;

import android.content.Context;
import android.text.TextUtils;
import app.face.info.MMCVImageDecoder;

public class ImageLoadTask implements Runnable {
    public final AsyncImageSource owner;
    public final StickerResources resources;
    public final Context context;

    public ImageLoadTask(AsyncImageSource asyncImageSource, StickerResources stickerResources, Context context) {
        this.owner = asyncImageSource;
        this.resources = stickerResources;
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (AsyncImageSource.lockOf(owner)) {
            try {
                // A decode that has not been consumed yet is kept, so the task leaves it alone.
                if (AsyncImageSource.isDecoded(owner)) {
                    return;
                }
                String path = resources.getImagePathByIndex(context, AsyncImageSource.getLastIndex(owner));
                if (path != null && !TextUtils.isEmpty(path)) {
                    MMCVImageDecoder.decodeMMCVImage(AsyncImageSource.getSpareImage(owner), path);
                    // decoded is set only when the decoder produced a frame. After a failed
                    // decode, getMmcvImage decodes synchronously instead.
                    if (AsyncImageSource.getSpareImage(owner).getFrame() != null) {
                        AsyncImageSource.setDecoded(owner, true);
                    }
                }
            } catch (Exception e) {
            }
        }
    }
}
