package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle (Bytedance) ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: progress of an app download an ad starts.
 */
public interface TTAppDownloadListener {

    void onIdle();

    void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
