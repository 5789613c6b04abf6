/*
 * Checked exception that carries a message and the cause of a failed preference operation.
 */
package com.talvetra.framework.storage.preference;

@Deprecated
public class PreferenceFailedException extends Exception {
    /**
     * <p>Create a preference failed exception</p>
     */
    public PreferenceFailedException(String message, Throwable throwable) {
        super(message, throwable);
    }



}
