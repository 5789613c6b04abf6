/*
 * Checks whether a permission is granted, using the application context captured from AppContext,
 * and compares the running Android SDK level with a given API level.
 */
package app.util6;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class DeviceUtils {

    /**
     * This is read once, when the class is first loaded, so AppContext.init must run before any
     * DeviceUtils use; otherwise the field stays null and checkPermission throws.
     */
    public static Context context = AppContext.getContext();

    /**
     * 权限检测
     *
     * @param permission
     * @return true:有权限使用，false无权限使用
     */
    public static boolean checkPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * return true,sdk低于指定值
     *
     * @param version
     */
    public static boolean lowVersion(int version) {
        if (Build.VERSION.SDK_INT < version) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * return true,sdk不低于指定值
     *
     * @param version
     */
    public static boolean upVersion(int version) {
        return Build.VERSION.SDK_INT >= version;
    }
}
