/*
 * Unchecked argument failure with no message or extra fields.
 */
package com.talvetra.offlinepackage.exceptions;

public class EmptyBidExceptioin extends IllegalArgumentException {
}
