/*
 * Shows emote GIFs from the large-size file cache and downloads the file first when it is missing.
 * loadGifImage checks the file and starts an EmojiDownloadTask only when none is tracked for the
 * same package and emote key in the static loadingTasks map. When the download completes, it
 * passes the file to showGifFile, which hands it to the image loader and reports each outcome
 * through GifLoadCallback. repeatPlayGif works out how long a GIF plays for a given loop count and
 * schedules it to stop.
 */
package app.chat.widget.emotion;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.galravan.photon.im.PhotonIMMessage;
import com.talvetra.mmutil.FileUtil;
import com.pelrotia.moremo.biz.chat.widget.emotion.entity.Emotion;

import app.common.Callback2;
import app.device.executor.ThreadUtils;
import app.util3.ResourceUtils;
import image.glide.ImageLoader2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class EmojiGifLoader {
    public interface GifAnimCompleteListener {
        void onGifAnimComplete();
    }

    /**
     * Every hook has an empty body, so a subclass overrides only the events it cares about;
     * message stays null with the no-argument constructor.
     */
    public static abstract class GifLoadCallback {

        public PhotonIMMessage message;

        public GifLoadCallback() {

        }

        public PhotonIMMessage getMessage() {
            return message;
        }

        public GifLoadCallback(PhotonIMMessage message) {

            this.message = message;
        }

        public void onGifCached(Object gif) {

        }

        public void onGifLoadCacheFailed() {

        }

        public void onGifDownloaded() {

        }


        public void onGifLoading() {

        }

        public void onGifDownloadFailed() {

        }
    }
    /**
     * Keyed by getGifKey; an entry is added when a download starts and removed first thing in its
     * callback, whether or not the download worked.
     */
    public static Map<String, EmojiDownloadTask> loadingTasks = new HashMap<>();

    public static void loadGifImage(@NonNull final String emoteId, @Nullable ImageView imageView, @NonNull final String packageId, @Nullable final GifLoadCallback callback) {
        // A weak reference, so a pending download does not keep the view alive; get() can be null
        // by the time the callback runs, and then showGifFile gets a null view.
        final WeakReference<ImageView> reference = new WeakReference<ImageView>(imageView);
        File file = Emotion.getEmoteLargeFile(emoteId, packageId);
        if (FileUtil.isValidFile(file)) {
            showGifFile(file, emoteId, reference.get(), packageId, callback);
        } else {
            // When a download for this key is already running, this caller only gets onGifLoading;
            // its view and callback are not attached to the running task, so they hear nothing
            // further.
            if (!loadingTasks.containsKey(getGifKey(emoteId, packageId))) {
                EmojiDownloadTask task = new EmojiDownloadTask(emoteId, packageId, new Callback2.ResultCallback<File>() {
                    @Override
                    public void onCall(File file) {
                        // 移除加载中的
                        loadingTasks.remove(getGifKey(emoteId, packageId));

                        // A null or invalid file means the download failed; nothing is shown.
                        if (!FileUtil.isValidFile(file)) {
                            if (callback != null) {
                                callback.onGifDownloadFailed();
                            }
                            return;
                        }
                        if (callback != null) {
                            callback.onGifDownloaded();
                        }

                        showGifFile(file, emoteId, reference.get(), packageId, callback);
                    }
                });
                loadingTasks.put(getGifKey(emoteId, packageId), task);
                ThreadUtils.executeByIo(task);
                // 去掉之前的表情图
                if (reference.get() != null) {
                    reference.get().setImageDrawable(null);
                }
                if (callback != null) {
                    callback.onGifLoading();
                }
            } else {
                if (callback != null) {
                    callback.onGifLoading();
                }
            }
        }
    }

    public static String getGifKey(String emoteId, String packageId) {
        // Joins the checked package id and the emote id with a slash, so the same emote id in two
        // packages gets two separate entries.
        return ResourceUtils.checkValue(packageId) + "/" + emoteId;
    }

    public static void showGifFile(File file, String emoteId, final ImageView imageView, String packageId, @Nullable final GifLoadCallback callback) {
        if (!FileUtil.isValidFile(file)) {
            if (callback != null) {
                callback.onGifLoadCacheFailed();
            }
        } else {
            // Both listener methods return false, so Glide goes on with its normal handling and
            // puts the resource or the error into the target.
            ImageLoader2.loadGifImage(file, imageView, 0, 0, new RequestListener<Object>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onGifLoadCacheFailed();
                    }
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    if (callback != null) {
                        callback.onGifCached(resource);
                    }
                    return false;
                }
            });
        }
    }


    /**
     * Reaches the frame decoder by reflection over GifDrawable's private state and sums the delay
     * of each frame: 10 frames of 100 ms with loopCount 2 give 2000 ms. After that time the
     * drawable is stopped and the listener is told. Returns the duration in milliseconds.
     */
    public static long repeatPlayGif(int loopCount, final GifDrawable gifDrawable, final ImageView imageView, final GifAnimCompleteListener onAnimCompleteListener) {
        long totalDuration = 0L;
        try {
            Field stateField = GifDrawable.class.getDeclaredField("state");
            stateField.setAccessible(true);

            Field frameLoaderField = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
            frameLoaderField.setAccessible(true);

            Field gifDecoderField = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
            gifDecoderField.setAccessible(true);

            Class<?> gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
            Method getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
            getDelayMethod.setAccessible(true);

            Object gifState = stateField.get(gifDrawable);
            Object frameLoader = frameLoaderField.get(gifState);
            Object gifDecoder = gifDecoderField.get(frameLoader);

            gifDrawable.setLoopCount(loopCount);

            int frameCount = gifDrawable.getFrameCount();
            // The loop sums the delays of one pass over the frames, and the sum is then
            // multiplied by loopCount below. With loopCount 0 or less the loop does not run
            // at all.
            for (int i = 0; i < (loopCount > 0 ? frameCount : 0); i++) {
                int delay = (int) getDelayMethod.invoke(gifDecoder, i);
                totalDuration += delay;
            }

            // With loopCount 0 or less the total stays 0, so the stop is posted with no delay.
            if (loopCount > 0) {
                totalDuration *= loopCount;
            }

            imageView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gifDrawable.stop();
                    if (onAnimCompleteListener != null) {
                        onAnimCompleteListener.onGifAnimComplete();
                    }

                }
            }, totalDuration);
        }catch (Exception e){
        }
        // If any step threw, the catch skipped the posting, and this is whatever was summed by
        // then: 0 if the failure came before the loop.
        return totalDuration;
    }

}
