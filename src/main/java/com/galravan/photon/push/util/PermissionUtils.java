/*
 * Checks a runtime permission. Below Android M, permissions are granted at install time, so the
 * answer there is always true.
 */
package com.galravan.photon.push.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(permission) != PackageManager.PERMISSION_DENIED;
    }
}
