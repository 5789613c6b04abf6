/*
 * Base checked exception for HTTP failures, carrying an optional error code and raw response text;
 * constructors without a code leave errorCode at -1, and httpResultString stays null unless passed
 * in.
 */
package com.talvetra.http.exception;

public class HttpBaseException extends Exception {
    public String httpResultString;
    public int errorCode = -1;

    public HttpBaseException(String detailMessage, int errorCode) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public HttpBaseException(String detailMessage, int errorCode, String httpResultString) {
        super(detailMessage);
        this.errorCode = errorCode;
        this.httpResultString = httpResultString;
    }

    public HttpBaseException(String detailMessage) {
        super(detailMessage);
    }

    public HttpBaseException(String detailMsg, Throwable cause) {
        super(detailMsg, cause);
    }
}
