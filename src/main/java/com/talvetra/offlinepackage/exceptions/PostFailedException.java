/*
 * Unchecked failure built either from a message or by wrapping a cause.
 */
package com.talvetra.offlinepackage.exceptions;

public class PostFailedException extends IllegalStateException {
    public PostFailedException(String msg) {
        super(msg);
    }

    public PostFailedException(Throwable cause) {
        super(cause);
    }
}
