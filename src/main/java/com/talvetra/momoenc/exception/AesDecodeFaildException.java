/*
 * Exception told apart only by its class. It extends BaseHttpRepostException and passes an
 * optional message and cause up to it.
 */
package com.talvetra.momoenc.exception;

public class AesDecodeFaildException extends BaseHttpRepostException {
    public AesDecodeFaildException() {

    }

    public AesDecodeFaildException(String msg) {
        super(msg);
    }

    public AesDecodeFaildException(String message, Throwable cause) {
        super(message, cause);
    }
}
