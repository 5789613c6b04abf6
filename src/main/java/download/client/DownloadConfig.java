/*
 * Holds the settings a downloader reads: a connector that turns a URL and headers into an HTTP
 * response, callbacks for log events, byte totals and task images, a storage directory, a file
 * provider name and notification icons. Every setter assigns one public field and returns this, so
 * calls can be chained. Fields that are never set stay null or zero.
 */
package download.client;

import download.db.LogEvent;
import app.http.request.HttpResponse;

import java.util.Map;

public class DownloadConfig {
    /**
     * 连接对象
     */
    public Connector connector;

    /**
     * 图片加载callback
     */
    public ImageDownloader imageDownloader;

    /**
     * log callback
     */
    public LogCallback logCallback;

    /**
     * 保存地址
     */
    public String storeDir;

    /**
     * shareFile provider
     */
    public String fileProviderName;

    /**
     * 默认使用的Notification icon
     */
    public int defaultNotifyIcon;
    /**
     * 默认使用的Notification small icon
     */
    public int defaultSmallNotifyIcon;

    /**
     * Receives log events with a priority, and reports of bytes downloaded for a path.
     */
    public interface LogCallback {
        /**
         * 某个log
         */
        void log(LogEvent event, int priority);

        /**
         * 总共下载了多少字节
         */
        void addTotalBytes(int downladedBytes, String path);
    }

    /**
     * Performs one HTTP request and returns its response, throwing on failure. The needCookie flag
     * is handed to the implementation unchanged, and the implementation decides how to use it.
     */
    public interface Connector {
        HttpResponse getResponse(String url, Map<String, String> headers, boolean needCookie) throws Exception;
    }

    public interface ImageDownloader {
        void downloadTaskBitmap(LogEvent event);
    }


    public DownloadConfig setConnector(Connector connector) {
        this.connector = connector;
        return this;
    }

    public DownloadConfig setDefaultNotifyIcon(int defaultNotifyIcon) {
        this.defaultNotifyIcon = defaultNotifyIcon;
        return this;
    }

    public DownloadConfig setDefaultSmallNotifyIcon(int defaultSmallNotifyIcon) {
        this.defaultSmallNotifyIcon = defaultSmallNotifyIcon;
        return this;
    }

    public DownloadConfig setFileProviderName(String fileProviderName) {
        this.fileProviderName = fileProviderName;
        return this;
    }

    public DownloadConfig setImageDownloader(ImageDownloader imageDownloader) {
        this.imageDownloader = imageDownloader;
        return this;
    }

    public DownloadConfig setLogCallback(LogCallback logCallback) {
        this.logCallback = logCallback;
        return this;
    }

    public DownloadConfig setStoreDir(String storeDir) {
        this.storeDir = storeDir;
        return this;
    }
}
