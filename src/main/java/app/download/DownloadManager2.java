package app.download;

import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

import app.download.task.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Entry to file downloads: sets up the downloader, hands out single download tasks, and writes a
 * response body to a file.
 */
public class DownloadManager2 {

    private static volatile DownloadManager2 instance;

    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    public static void setup(Context context) {
        FileDownloader.setup(context.getApplicationContext());
    }

    /**
     * A new task for url, saved at filePath; it starts on {@link DownloadTask#start()}.
     */
    public DownloadTask addSingleDownloadTask(String url, String filePath) {
        return new DownloadTask(url, filePath);
    }

    /**
     * Writes the whole body to filePath, creating the parent folder; throws when the body is
     * missing or the write fails.
     */
    public static void writeFileToSDCard(ResponseBody body, String filePath) throws IOException {
        if (body == null) {
            throw new IOException("empty response body");
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            if (out != null) {
                out.close();
            }
            body.close();
        }
    }
}
