/*
 * Unchecked argument error for the logging module that carries only a message.
 */
package com.talvetra.momo.mulog.exception;

//参数错误异常
public class MULogIllegalParamsException extends IllegalArgumentException {
    public MULogIllegalParamsException(String message) {
        super(message);
    }
}
