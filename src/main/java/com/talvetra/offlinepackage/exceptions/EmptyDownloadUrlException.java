package com.talvetra.offlinepackage.exceptions;

/**
 * Description :　空的下载地址
 */
public class EmptyDownloadUrlException extends NullPointerException {
}
