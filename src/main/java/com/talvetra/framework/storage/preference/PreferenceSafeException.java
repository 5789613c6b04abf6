package com.talvetra.framework.storage.preference;

/**
 * <p>Create a preference exception</p>
 */
@Deprecated
public class PreferenceSafeException extends Exception {

    /**
     * <p>Create a preference safe exception</p>
     */
    public PreferenceSafeException(String message) {
        super(message);
    }

    // no stack trace is recorded
    @Override
    public synchronized Throwable fillInStackTrace() {
        // No stack is captured; the exception carries only its message.
        return this;
    }
}
