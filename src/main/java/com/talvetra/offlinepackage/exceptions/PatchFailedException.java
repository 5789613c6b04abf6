/*
 * Unchecked failure whose message includes the patch file's string form.
 */
package com.talvetra.offlinepackage.exceptions;

import java.io.File;

public class PatchFailedException extends IllegalStateException {
    public PatchFailedException(File patchFile) {
        super("patch failed. patch file: " + patchFile);
    }
}
