package com.dorviria.xscan.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

/**
 * Holds the application context for the scan SDK code, which has no context of its own to hand.
 */
public class MAppContext {
    /** Version of the scan SDK sent with every report. */
    private static final int SDK_VERSION = 1;

    private static Context sContext;
    private static String sProcessName;

    /**
     * Keeps the application context, not the given one, so an Activity is not retained.
     */
    public static void init(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return sContext;
    }

    public static int getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getPackageName() {
        return sContext != null ? sContext.getPackageName() : "";
    }

    public static String getCurrentProcessName() {
        if (sProcessName != null) {
            return sProcessName;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            sProcessName = Application.getProcessName();
            return sProcessName;
        }
        if (sContext != null) {
            ActivityManager am = (ActivityManager) sContext.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        sProcessName = info.processName;
                        return sProcessName;
                    }
                }
            }
        }
        return "";
    }
}
