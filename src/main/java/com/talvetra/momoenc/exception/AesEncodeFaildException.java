/*
 * Exception told apart only by its class. It extends BaseHttpRepostException and passes an
 * optional message and cause up to it.
 */
package com.talvetra.momoenc.exception;

/**
 * 加密失败
 */
public class AesEncodeFaildException extends BaseHttpRepostException {
    public AesEncodeFaildException() {
    }

    public AesEncodeFaildException(String msg) {
        super(msg);
    }

    public AesEncodeFaildException(String message, Throwable cause) {
        super(message, cause);
    }
}
