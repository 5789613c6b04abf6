/*
 * Wraps a download manager named SDKResource. It records a statistics event after each download
 * and passes a progress callback through to the manager.
 */
package app.resource;

import app.resource.stat.ResourceStatLog;

public class ResourceDownloader{
    public ResourceDownloadManager downloader = new ResourceDownloadManager("SDKResource");

    public ResourceDownloadManager.DownloadResult download(String token, String url, String filePath)
            throws InterruptedException {
        ResourceDownloadManager.DownloadResult result = downloader.download(token, url, filePath);
        // Logs 1 for success and 0 otherwise, together with the result message. If the download
        // throws InterruptedException, this line never runs and nothing is logged.
        ResourceStatLog.logResource("Event_Resource_Down",
                result.success ? 1 : 0, result.message);
        return result;
    }

    public void setProcessCallback(ResourceDownloadManager.ProcessCallback processCallback) {
        downloader.setProcessCallback(processCallback);
    }
}
