package app.picture;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.galravan.mdlog.MDLog;
import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * Gives the picker the local path of a remote image through Glide's disk cache: the image is
 * downloaded into the cache when it is not there yet. Blocks, so the picker calls it off the main
 * thread; a failed download gives an empty path.
 */
public class PictureCacheEngine implements CacheResourcesEngine {

    public static PictureCacheEngine createCacheEngine() {
        return new PictureCacheEngine();
    }

    private PictureCacheEngine() {
    }

    @Override
    public String onCachePath(Context context, String url) {
        try {
            File file = Glide.with(context).downloadOnly().load(url).submit().get();
            return file != null ? file.getAbsolutePath() : "";
        } catch (Exception e) {
            MDLog.e("PictureCacheEngine", "cache " + url + " failed: " + e.getMessage());
            return "";
        }
    }
}
