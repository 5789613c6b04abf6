/*
 * Gets thumbnail bitmaps from video and prepares a re-encode of a local video under a size limit.
 * getVideoThumb reads a frame with MediaMetadataRetriever, and getVideoThumbV2 does a blocking
 * Glide load. processorVideo picks an unused output name beside the input and reads width, height,
 * bitrate and duration. It computes a size with a 720-pixel shorter side and a bitrate that fits
 * the byte limit, then passes these to the processor chain. It returns the output path, or "" when
 * the input is missing or processing throws.
 */
package app.util3;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.galravan.mdlog.MDLog;

import app.util3.StringUtils;
import app.session.AppSession;

import java.io.File;
import java.util.concurrent.ExecutionException;

public class VideoUtils {

    public static Bitmap getVideoThumb(String path) {
        File file = new File(path);
        if (!file.exists()) {
            MDLog.e("VideoUtil", "视频不存在");
            return null;
        }
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(file.getAbsolutePath());
            // OPTION_NEXT_SYNC returns the first sync frame at or after time 0. The finally block
            // releases the retriever even when setDataSource throws.
            return media.getFrameAtTime(0, MediaMetadataRetriever.OPTION_NEXT_SYNC);
        } finally {
            releaseRetriever(media);
        }
    }

    private static void releaseRetriever(MediaMetadataRetriever media) {
        try {
            // A failure in release is logged and swallowed, so it cannot replace the returned
            // frame or an exception already in flight.
            media.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Bitmap getVideoThumbV2(String path){
        Bitmap mVideoCover = null;
        try {
            // content:// 路径按 Uri 加载，其余按文件路径加载
            Object model = com.luck.picture.lib.config.PictureMimeType.isContent(path)?Uri.parse(path):path;
            FutureTarget<Bitmap> futureTarget =
                    Glide.with(AppSession.getContext())
                            .asBitmap()
                            .load(model)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

            // get() blocks the calling thread until Glide finishes. Execution or interruption
            // failures leave the result null.
            mVideoCover = futureTarget.get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return mVideoCover;
    }

    /**
     * 压缩视频
     * @param path 视频地址
     */
    public static String processorVideo(Context context, String path) {
        // The default limit is 5 * 1024 * 1024 = 5,242,880 bytes.
        return processorVideo(context, path, 5 * 1024 * 1024);
    }


    /**
     * 压缩视频
     * @param path 视频地址
     * @param maxVideoSize 单位是Byte
     */
    public static String processorVideo(Context context, String path, long maxVideoSize) {
        if (StringUtils.isEmpty(path))
            return "";

        File inputFile = new File(path);
        if (!inputFile.exists())
            return "";

        String inputPath = inputFile.getAbsolutePath();
        File outputFile;
        int index = 0;
        // Tries compress_1_, compress_2_ and so on until the name is unused. The original name is
        // kept whole, so "a.mp4" becomes "compress_1_a.mp4.mp4".
        do {
            index++;
            outputFile = new File(inputFile.getParentFile(), "compress_" + index + "_" + inputFile.getName() + ".mp4");
        } while (outputFile.exists());

        String outputPath = outputFile.getAbsolutePath();
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        int inputWidth;
        int inputHeight;
        int inputBitrate;
        long duration;
        try {
            media.setDataSource(inputPath);

            // Missing metadata makes parseInt or parseLong throw. Only the finally runs here, so
            // the exception leaves this method.
            inputWidth = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            inputHeight = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            inputBitrate = Integer.parseInt(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            duration = Long.parseLong(media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            releaseRetriever(media);
        }
        int outputWidth;
        int outputHeight;
        int outputBitrate;

        float small = 720.f;
        // Scales so the shorter side becomes 720, which also enlarges small videos. For example,
        // 1920x1080 gives 1280x720 and 480x360 gives 960x720, with fractions cut off by the int
        // cast.
        float scale = small / Math.min(inputWidth, inputHeight);
        outputWidth = (int) (scale * inputWidth);
        outputHeight = (int) (scale * inputHeight);

        if(inputFile.length() > maxVideoSize) { // 大于maxVideoSize
            // Duration is in milliseconds, so bytes times 8 times 1000 over duration gives bits
            // per second. For example, 5,242,880 bytes over 60,000 ms gives 699,050. maxVideoSize
            // is a long, so the product cannot overflow int. A duration of 0 throws
            // ArithmeticException.
            outputBitrate = (int) (maxVideoSize * 8 * 1000 / duration);
        } else {
            // A file already within the limit keeps its source bitrate.
            outputBitrate = inputBitrate;
        }

        try {
            // The output is fixed at 30 frames per second. Any exception from the chain is caught
            // and the method falls through to return "".
            i.m.a.f_2.processor(context).
                    input(inputPath).
                    output(outputPath).
                    outWidth(outputWidth).
                    outHeight(outputHeight).
                    frameRate(30).
                    bitrate(outputBitrate). // bit/sec = Byte / s * 8 * 1000
                    process();

            return outputPath;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
