package audio;

import java.io.File;

import app.session.AppSession;
import com.talvetra.moremo.util.SecurityUtils;

/**
 * Where a downloaded audio file is kept: one file per URL in the app's cache, so a URL played
 * before is played from disk.
 */
public class FileUtils {

    private static final String AUDIO_CACHE_DIR = "audio";

    private FileUtils() {
    }

    /**
     * The cache path for this URL: the MD5 of the whole URL (query included) as the file name,
     * under the cache directory's audio folder, which is made if missing.
     */
    public static String getCacheLocalFilePathFromUrl(String url) {
        File dir = new File(AppSession.getContext().getCacheDir(), AUDIO_CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, SecurityUtils.getMD5(url)).getAbsolutePath();
    }
}
