/*
 * Unchecked state failure with no message or extra fields.
 */
package com.talvetra.offlinepackage.exceptions;

public class PackageDownloadingException extends IllegalStateException {
}
