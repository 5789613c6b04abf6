/*
 * Finds the current process name. It first matches this process's pid in ActivityManager's
 * running-process list. If that fails, it reads /proc/<pid>/cmdline. A null context gives null,
 * and a name found by neither route gives "". isRunningInMainProcess compares that name with the
 * package name.
 */
package com.galravan.photon.im.util;

import android.app.ActivityManager;
import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Android 当前进程相关
 */
public final class ProcessUtil {

    public static String getProcessName(Context context) {
        // Null here is distinct from "" returned when the name cannot be read.
        if (context == null) return null;
        final int pid = android.os.Process.myPid();
        if (pid <= 0) return "";
        // Only the first 128 bytes of cmdline are read, so longer names are cut at 128 bytes.
        int BUFFER_SIZE = 128;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo specifyProcess = null;
        try {
            List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
                if (processInfo.pid == pid) {
                    specifyProcess = processInfo;
                    break;
                }
            }
        } catch (Exception e) {
        }
        if (specifyProcess != null) return specifyProcess.processName;

        /**
         * 从 /proc/<pid>/cmdline 读取进程名称
         */
        FileInputStream fis = null;
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            fis = new FileInputStream("/proc" + "/" + pid + "/cmdline");
            int numRead = fis.read(buffer);
            if (numRead > 0) {
                int l = numRead;
                for (int i = 0; i < numRead; i++) {
                    // cmdline separates arguments with zero bytes. Java bytes are signed, so bytes
                    // 0x80–0xFF read as negative and, like zero, end the name. For example,
                    // "com.demo.app\0" yields "com.demo.app".
                    if (buffer[i] > 0x80 || buffer[i] <= 0) {
                        l = i;
                        break;
                    }
                }
                // Decodes with the platform default charset; the loop above has already cut off
                // any byte with the high bit set.
                return new String(buffer, 0, l);
            }
        } catch (Exception e) {
            Logger.logException(ContextHolder.class.getName(), e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }


    public static String getCurrentProcessName(Context context) {
        return getProcessName(context);
    }

    /**
     * Whether this is the process named after the package. When the name can't be read, the
     * answer is defaultValue.
     */
    public static boolean isRunningInMainProcess(Context context, boolean defaultValue) {
        // A null context makes getProcessName return null, so defaultValue is returned and context
        // is never dereferenced below.
        String name = getProcessName(context);
        if (name == null || name.isEmpty()) {
            return defaultValue;
        }
        // An exact match is required. For example, for package "com.demo.app", process
        // "com.demo.app:push" gives false.
        return name.equals(context.getPackageName());
    }

}
