/*
 * Exception told apart only by its class. It extends BaseHttpRepostException and passes an
 * optional message and cause up to it.
 */
package com.talvetra.momoenc.exception;

/**
 * key为空
 */
public class EmptyEncKeyException extends BaseHttpRepostException {
    public EmptyEncKeyException() {

    }

    public EmptyEncKeyException(String msg) {
        super(msg);
    }

    public EmptyEncKeyException(String message, Throwable cause) {
        super(message, cause);
    }


}
