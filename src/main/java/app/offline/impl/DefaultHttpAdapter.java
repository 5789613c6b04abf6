/*
 * Implements HttpAdapter with plain HttpURLConnection: a GET stream, a POST whose response body
 * comes back as a UTF-8 string, and a download to a file with progress callbacks. openStream is
 * the shared GET path for getInputStream and saveFile; any status other than 200 becomes an
 * IllegalStateException carrying the code and message. saveFile opens the stream and hands it to
 * writeToFile, and the listener gets onStart, onProgress for each chunk and a final onComplete.
 */
package app.offline.impl;

import offline.progress.DownloadListener;
import app.offline.spi.HttpAdapter;
import offline.util.IoUtils;
import offline.util.PackageInfo2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DefaultHttpAdapter implements HttpAdapter {

    /**
     * The connection is not disconnected here; the caller owns the returned stream and must close
     * it.
     */
    public static InputStream openStream(String urlStr) throws Exception {
        URL url = new URL(urlStr);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.connect();
        final int respCode = conn.getResponseCode();
        if (HttpURLConnection.HTTP_OK == respCode) {
            return conn.getInputStream();
        } else {
            throw new IllegalStateException(
                    "response code: " + respCode + " message: " + conn.getResponseMessage());
        }
    }

    /**
     * 写文件
     */
    public static void writeToFile(File destFile, InputStream inputSource,
                                    DownloadListener listener) throws Exception {
        // FileOutputStream is opened without append, so an existing destination file is
        // overwritten from the start.
        try (BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(destFile), 8 * 1024)) {
            byte[] data = new byte[8192];
            // The stream does not tell its length (available() is only what is buffered), so the
            // total is reported as unknown, -1.
            long totalLength = -1;
            long writeLen = 0;
            int len;
            while ((len = inputSource.read(data, 0, data.length)) != -1) {
                os.write(data, 0, len);
                if (null != listener) {
                    // The count is cumulative and kept only when a listener is present; chunks of
                    // 8192 and 100 bytes report 8192, then 8292.
                    writeLen += len;
                    listener.onProgress(totalLength, writeLen);
                }
            }
            os.flush();
        }
    }

    @Override
    public InputStream getInputStream(String url) throws Exception {
        return openStream(url);
    }

    @Override
    public String post(String url, HashMap<String, String> params) throws Exception {
        HttpURLConnection conn = null;
        try {
            URL urlOb = new URL(url);
            conn = (HttpURLConnection) urlOb.openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(30000);
            //set headers
            if (params != null) {
                // Each params entry becomes a request header, not a form field; entries with a
                // null key or value are skipped, and no request body is written.
                Set<Map.Entry<String, String>> headerEntrys = params.entrySet();
                for (Map.Entry<String, String> entry : headerEntrys) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    if (key != null && value != null) {
                        conn.setRequestProperty(key, value);
                    }
                }
            }
            conn.connect();
            final int respCode = conn.getResponseCode();
            if (HttpURLConnection.HTTP_OK == respCode) {
                return new String(IoUtils.toBytes(conn.getInputStream()), "UTF-8");
            } else {
                throw new IllegalStateException("response code: " + respCode + " message: " + conn.getResponseMessage());
            }
        } finally {
            if (null != conn) {
                // Runs on success and failure, after the response has been read fully into bytes.
                conn.disconnect();
            }
        }
    }

    @Override
    public void saveFile(String url, File file, DownloadListener listener) throws Exception {
        InputStream stream = null;
        try {
            if (listener != null) {
                listener.onStart();
            }
            stream = openStream(url);
            writeToFile(file, stream, listener);
        } catch (Throwable e) {
            // On any failure the stream is closed and the listener gets onComplete(false) before
            // the same throwable is rethrown.
            IoUtils.closeQuietly(stream);
            if (listener != null) {
                listener.onComplete(false);
            }
            throw e;
        }
        // On success the file is already flushed and closed by writeToFile, so onComplete(true)
        // comes after the data is on disk.
        IoUtils.closeQuietly(stream);
        if (listener != null) {
            listener.onComplete(true);
        }
    }

    @Override
    public boolean canUseInputStream(PackageInfo2 packageInfo) {
        // Always true, which the interface takes to mean callers use the stream instead of a file.
        return true;
    }
}
