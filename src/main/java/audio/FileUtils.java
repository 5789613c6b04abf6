package audio;

import app.session.DownloadFileLocator;

/**
 * Where a downloaded audio file is kept: DownloadFileLocator's audio folder, one file per URL, so a
 * URL played before is played from disk.
 */
public class FileUtils {

    private FileUtils() {
    }

    /** The cache path for this URL (the file named by the MD5 of the whole URL, query included). */
    public static String getCacheLocalFilePathFromUrl(String url) {
        return DownloadFileLocator.locate(url).getAbsolutePath();
    }
}
