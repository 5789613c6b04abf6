/*
 * Checked, so callers must catch or declare it; built from a message, a cause, or both.
 */
package com.talvetra.offlinepackage.exceptions;

public class UnzipFailedException extends Exception {
    public UnzipFailedException(String msg) {
        super(msg);
    }

    public UnzipFailedException(Throwable cause) {
        super(cause);
    }

    public UnzipFailedException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
