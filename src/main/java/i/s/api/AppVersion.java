/*
 * Reads the running app's own version code and version name from the package manager, looking up
 * the package by the context's own package name.
 */
package i.s.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersion {

    /**
     * 获取当前版本号
     */
    public static int getVersionCode(Context ctx) {
        // Returned unchanged as -1 when the lookup throws, because the catch only logs.
        int versionCode = -1;
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
    
    public static String getVersionName(Context ctx){
    	// Returned as an empty string when the lookup throws.
    	String versionName = "";
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionName= pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
