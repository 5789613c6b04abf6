/*
 * Unchecked argument failure whose message quotes the URL with the rejected suffix.
 */
package com.talvetra.offlinepackage.exceptions;

public class UnknownSuffixTypeException extends IllegalArgumentException {
    public UnknownSuffixTypeException(String url) {
        super("url suffix is invalid. url: " + url);
    }
}
