/*
 * Fetches the downloaded file for an image URL through Glide's download-only requests and blocks
 * until it is ready. Each variant uses a different request-builder chain, and both return null on
 * any failure.
 */
package app.picture;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class GlideCacheUtil {


    /**
     * Glide v3拿缓存
     */
    public static File getCacheFileTo3x(Context context, String url) {
        try {
            FutureTarget<File> future = Glide.with(context).load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            // get blocks the calling thread until the download completes; any exception, including
            // an interrupted wait, is printed and becomes null.
            return future.get();

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }



    /**
     * Glide v4拿缓存
     */
    public static File getCacheFileTo4x(Context context, String url) {
        try {
            FutureTarget<File> future = Glide.with(context)
                    .downloadOnly()
                    .load(url)
                    .submit();

            return future.get();

        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

}
