/*
 * Measures this app's CPU usage as a percentage. getCPURate picks one of two paths by API level.
 * Before Android O it samples /proc/stat and this process's /proc/<pid>/stat, and compares them
 * with the previous sample kept in static fields, so the first call only records a baseline. From
 * O on it runs top once and reads this process's row. Errors on either path are caught and give 0.
 */
package com.galravan.radar.cpu;

import android.os.Build;
import android.text.TextUtils;

import com.galravan.radar.core.util.RadarDebugger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public class CPUUtils {

    /**
     * Both stat files stay open between calls and are rewound with seek(0) rather than reopened.
     * They are opened together, on the first call or when either is null.
     */
    private static RandomAccessFile mProcStatFile;
    private static RandomAccessFile mAppStatFile;
    /**
     * Totals from the previous sample, in the tick units of the stat files. They are null until
     * the first sample, which is how that call knows to return 0.
     */
    private static Long mLastCpuTime;
    private static Long mLastAppCpuTime;

    private static float getCPUDataBeforeO() {
        float cpuRate = 0;
        try {
            if (mProcStatFile != null && mAppStatFile != null) {
                mProcStatFile.seek(0L);
                mAppStatFile.seek(0L);
            } else {
                mProcStatFile = new RandomAccessFile("/proc/stat", "r");
                mAppStatFile = new RandomAccessFile("/proc/" + android.os.Process.myPid() + "/stat", "r");
            }
            // cpu总时间:user,nice,system,idle,iowait,irq,softirq
            String procStatString = mProcStatFile.readLine();
            // 应用的cpu时间：utime,stime
            String appStatString = mAppStatFile.readLine();
            // The first line of /proc/stat starts with "cpu" and two spaces. Splitting on one
            // space therefore leaves an empty token at index 1 and the seven counters at indices 2
            // to 8.
            String[] procStats = procStatString.split(" ");
            String[] appStats = appStatString.split(" ");

            long cpuTime = Long.parseLong(procStats[2]) + Long.parseLong(procStats[3]) + Long.parseLong(procStats[4]) + Long.parseLong(procStats[5])
                    + Long.parseLong(procStats[6]) + Long.parseLong(procStats[7]) + Long.parseLong(procStats[8]);
            // Indices 13 and 14 are the 0-based positions of the two time fields in
            // /proc/<pid>/stat.
            long appTime = Long.parseLong(appStats[13]) + Long.parseLong(appStats[14]);

            if (mLastCpuTime == null && mLastAppCpuTime == null) {
                mLastCpuTime = cpuTime;
                mLastAppCpuTime = appTime;
                return cpuRate;
            }
            // Share of the whole CPU over the interval: if total time grew by 200 and the app's
            // time by 30 since the last call, the rate is 100 * 30 / 200 = 15.
            cpuRate = 100 * (float) (appTime - mLastAppCpuTime) / (float) (cpuTime - mLastCpuTime);
            mLastCpuTime = cpuTime;
            mLastAppCpuTime = appTime;
        } catch (Exception e) {
            RadarDebugger.e("getCPUData fail: " + e.toString());
        }
        return cpuRate;
    }

    /**
     * Returns the index of the first whitespace-separated token that contains "CPU", or -1. For
     * the trimmed header "PID USER PR NI VIRT RES SHR S %CPU %MEM" it returns 8.
     */
    private static int getCPUIndex(String cpuInfo) {
        int ret = -1;
        if (cpuInfo.contains("CPU")) {
            String[] cpus = cpuInfo.split("\\s+");
            for (int i = 0; i < cpus.length; i++) {
                if (cpus[i].contains("CPU")) {
                    ret = i;
                    break;
                }
            }
        }

        return ret;
    }

    public static float getCPURate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getCpuDataForO();
        } else {
            return getCPUDataBeforeO();
        }
    }

    private static float getCpuDataForO() {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("top -n 1");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            int cpuIndex = -1;
            while ((line = bufferedReader.readLine()) != null) {
                line = line.trim();
                if (TextUtils.isEmpty(line)) continue;

                int tempIndex = getCPUIndex(line);
                if (tempIndex != -1) {
                    cpuIndex = tempIndex;
                    continue;
                }

                if (line.startsWith(String.valueOf(android.os.Process.myPid())) && cpuIndex != -1) {
                    String[] param = line.split("\\s+");
                    if (param.length <= cpuIndex) continue;
                    String cpu = param[cpuIndex];
                    if (cpu.endsWith("%")) {
                        cpu = cpu.substring(0, cpu.lastIndexOf("%"));
                    }
                    // The value from top is divided by the core count, so 12% on 8 cores gives
                    // 1.5.
                    return Float.parseFloat(cpu) / Runtime.getRuntime().availableProcessors();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return 0;
    }
}
