package com.talvetra.framework.storage.preference;

/**
 * <p>Create a preference exception</p>
 */
@Deprecated
public class PreferenceBackupException extends Exception {

    /**
     * <p>Create a preference backup exception</p>
     */
    public PreferenceBackupException(String message) {
        super(message);
    }

    // no stack trace is recorded
    @Override
    public synchronized Throwable fillInStackTrace() {
        // Returns itself without capturing a stack, so construction is cheap and the stack trace
        // is empty.
        return this;
    }
}
