/*
 * Unchecked failure built either from a message or by wrapping a cause.
 */
package com.talvetra.offlinepackage.exceptions;

public class VerifyFailedException extends IllegalStateException {
    public VerifyFailedException(String msg) {
        super(msg);
    }

    public VerifyFailedException(Throwable cause) {
        super(cause);
    }
}
