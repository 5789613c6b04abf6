/*
 * Unchecked state error for the logging module that carries only a message.
 */
package com.talvetra.momo.mulog.exception;

//Momulog状态错误
public class MULogIllegalStateException extends IllegalStateException {
    public MULogIllegalStateException(String message) {
        super(message);
    }
}
