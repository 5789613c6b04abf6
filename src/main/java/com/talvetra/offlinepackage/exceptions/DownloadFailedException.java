/*
 * Unchecked failure whose message names the download URL that failed.
 */
package com.talvetra.offlinepackage.exceptions;

/**
 * Description :　下载包失败
 */
public class DownloadFailedException extends IllegalStateException {
    public DownloadFailedException(String url) {
        super("download " + url + " failed.");
    }
}
