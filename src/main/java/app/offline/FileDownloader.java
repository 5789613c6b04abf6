/*
 * Downloads a package's source into a file under a given directory, reporting to an optional
 * listener. getInstance lazily creates one shared instance; downloadSync either streams the source
 * through copyStream or hands the whole save to the HTTP adapter. On the stream path the listener
 * gets onStart, per-chunk onProgress, then onComplete with the outcome.
 */
package app.offline;

import app.offline.spi.HttpAdapter;
import offline.progress.DownloadListener;
import offline.util.IoUtils;
import offline.util.PackageInfo2;
import app.util3.StringUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileDownloader {

    /**
     * Volatile is required so double-checked locking never publishes a half-built instance to
     * another thread.
     */
    public static volatile FileDownloader instance;

    public static void copyStream(File target, InputStream is, DownloadListener listener) throws Exception
    {
        // Closes the output file even on failure; the input stream is left for the caller to
        // close.
        try (BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(target), 8192)) {
            byte[] buffer = new byte[8192];
            // The stream does not tell its length (available() is only what is buffered), so the
            // total is reported as unknown, -1.
            long total = -1;
            long downloaded = 0;
            int offset;
            // A 20000-byte stream arrives as 8192, 8192, 3616, reporting 8192, 16384, then 20000
            // downloaded.
            while ((offset = is.read(buffer, 0, buffer.length)) != -1) {
                output.write(buffer, 0, offset);

                if (listener != null) {
                    downloaded += offset;
                    listener.onProgress(total, downloaded);
                }
            }
            output.flush();
        }
    }

    public static FileDownloader getInstance()
    {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader();
                }
            }
        }
        return instance;
    }

    public void downloadSync(PackageInfo2 info, String dir, String filename, DownloadListener listener) throws Exception
    {
        // Falls back to the package's own name when no filename is given.
        if (StringUtils.isEmpty(filename)) {
            filename = info.getName();
        }

        File directory = new File(dir);
        // The mkdirs result is ignored, so a directory that cannot be created only surfaces when
        // the file is opened.
        directory.mkdirs();
        File target = new File(directory, filename);
        HttpAdapter httpAdapter = Adapters.getHttpAdapter();
        if (httpAdapter.canUseInputStream(info)) {
            if (listener != null) {
                listener.onStart();
            }
            InputStream is = httpAdapter.getInputStream(info.getSrc());
            try {
                copyStream(target, is, listener);
            } catch (Throwable t) {
                IoUtils.closeQuietly(is);
                if (listener != null) {
                    listener.onComplete(false);
                }
                throw t;
            }
            IoUtils.closeQuietly(is);
            if (listener != null) {
                listener.onComplete(true);
            }
            return;
        }
        //use http direct
        httpAdapter.saveFile(info.getSrc(), target, listener);
    }

}
