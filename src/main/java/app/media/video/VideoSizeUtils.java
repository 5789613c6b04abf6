package app.media.video;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

/**
 * Reads the display size of a video file or URL.
 */
public class VideoSizeUtils {

    /**
     * Width and height of the video as shown, i.e. swapped when the track is rotated by 90 or 270
     * degrees; {0, 0} when the source can't be read.
     */
    public static int[] getVideoSizeForUrl(String url) {
        int[] size = new int[]{0, 0};
        if (TextUtils.isEmpty(url)) {
            return size;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url);
            int width = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int height = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            int rotation = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            if (rotation == 90 || rotation == 270) {
                size[0] = height;
                size[1] = width;
            } else {
                size[0] = width;
                size[1] = height;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return size;
    }

    private static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
