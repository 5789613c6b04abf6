package com.talvetra.momoenc.exception;

/**
 * Base of the encrypted-request exceptions: the request failed on its encryption and is to be posted again.
 */
public class BaseHttpRepostException extends Exception {
    public BaseHttpRepostException() {
    }

    public BaseHttpRepostException(String msg) {
        super(msg);
    }

    public BaseHttpRepostException(String message, Throwable cause) {
        super(message, cause);
    }
}
