package com.talvetra.offlinepackage.utils;

/** Applies a downloaded bsdiff patch to the backed-up package through the native bspatch library. */
public class BsdiffUtil {

    /** True when the native patch ran and returned success (0); false also when the library is missing. */
    public static boolean applyPatch(String oldPath, String newPath, String patchPath) {
        try {
            return talvetra.com.mklibrary.core.offline.bsdiff.BsdiffUtil.apply_patch(oldPath, newPath, patchPath) == 0;
        } catch (Throwable t) {
            offline.util.Logs.error(t);
            return false;
        }
    }
}
