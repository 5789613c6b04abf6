/*
 * Result labels for fast, reboot and zip uploads, including a fast abort.
 */
package com.mm.rifle;

public enum UploadType {
    FAST_SUCCESS,
    FAST_FAILED,
    FAST_ABORT,
    REBOOT_SUCCESS,
    REBOOT_FAILED,
    UPLOAD_ZIP_SUCCESS,
    UPLOAD_ZIP_FAILED
}
