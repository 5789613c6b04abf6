package com.talvetra.framework.storage.preference;

@Deprecated
public class PreferenceCreateFailedException extends Exception {
    /**
     * <p>Create a create preference failed exception</p>
     */
    public PreferenceCreateFailedException(String message, Throwable throwable) {
        // Keeps the cause so the underlying failure stays in the exception chain.
        super(message, throwable);
    }

}
