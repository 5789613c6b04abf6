package com.ss.android.socialbase.downloader.exception;

/**
 * Stand-in for the Bytedance downloader (com.ss.android.socialbase.downloader), which no registry here serves: a download failure.
 */
public class BaseException extends Exception {

    public BaseException(String message) {
        super(message);
    }
}
