/*
 * Exception told apart only by its class. It extends BaseHttpRepostException and passes an
 * optional message and cause up to it.
 */
package com.talvetra.momoenc.exception;

public class ExchangeKeyFinishException extends BaseHttpRepostException {
    public ExchangeKeyFinishException() {

    }

    public ExchangeKeyFinishException(String msg) {
        super(msg);
    }

    public ExchangeKeyFinishException(String message, Throwable cause) {
        super(message, cause);
    }
}
