/*
 * Unchecked failure whose message carries the given text after "what:".
 */
package com.talvetra.offlinepackage.exceptions;

/**
 * Description :　初始化异常
 */
public class InitFailedException extends IllegalStateException {
    public InitFailedException(String what) {
        super("init failed. what: " + what);
    }
}
