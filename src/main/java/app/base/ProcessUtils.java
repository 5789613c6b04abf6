package app.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

/**
 * Names the process this code runs in, so each process can keep its own files.
 */
public final class ProcessUtils {

    private ProcessUtils() {
    }

    /**
     * The part of the process name after the package's ':' ("push" for "pkg:push"), or "" for the
     * main process or when the name can't be read.
     */
    public static String getProcessSuffix(Context context) {
        String name = getProcessName(context);
        if (name == null) {
            return "";
        }
        int colon = name.indexOf(':');
        return colon < 0 ? "" : name.substring(colon + 1);
    }

    private static String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
