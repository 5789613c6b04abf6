/*
 * Enforces a maximum string length and non-null values, throwing the error when strict and only
 * logging it otherwise. With maxLength 100, truncate keeps characters 0 to 99 of a 150-character
 * key. checkNotNull returns true for null, which callers treat as reject.
 */
package com.mm.rifle;

public class StringLimiter {

    public final int maxLength;

    public boolean strict;

    public StringLimiter(int maxLength, boolean strict) {
        this.maxLength = maxLength;
        this.strict = strict;
    }

    public String truncate(String string) {
        if (string.length() > maxLength) {
            String error = String.format("String is too long, truncating to %d characters", maxLength);
            RuntimeException ex =  new IllegalArgumentException(error);
            reportError(ex);
            string = string.substring(0, maxLength);

        }

        return string;
    }

    public boolean checkNotNull(Object object, String name) {
        if (object == null) {
            reportError(new NullPointerException(name + " must not be null"));
            return true;
        }
        return false;
    }

    public final void reportError(RuntimeException ex) {
        if (strict) {
            throw ex;
        } else {
            RifleLog2.logThrowable(ex);
        }
    }
}
