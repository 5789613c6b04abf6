/*
 * Exception told apart only by its class. It extends BaseHttpRepostException and passes an
 * optional message and cause up to it.
 */
package com.talvetra.momoenc.exception;

public class RepostWithTokenException extends BaseHttpRepostException {
    public RepostWithTokenException() {
    }

    public RepostWithTokenException(String msg) {
        super(msg);
    }

    public RepostWithTokenException(String message, Throwable cause) {
        super(message, cause);
    }
}
