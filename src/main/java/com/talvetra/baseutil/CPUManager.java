package com.talvetra.baseutil;

import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU and memory facts read from /proc and /sys, for the HEVC benchmark's device grading.
 */
public class CPUManager {

    private static final String TAG = "CPUManager";

    /**
     * Number of CPU cores: the cpuN folders under /sys/devices/system/cpu, or the processors the
     * runtime sees when that folder can't be read.
     */
    public static int getNumCores() {
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles(f -> f.getName().matches("cpu[0-9]+"));
        if (cpus != null && cpus.length > 0) {
            return cpus.length;
        }
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Highest maximum frequency over all cores, in GHz (cpuinfo_max_freq is in kHz); 0 if unknown.
     */
    public static float getMaxCpuFrequence() {
        long maxKHz = 0;
        for (int i = 0; i < getNumCores(); i++) {
            String line = readFirstLine("/sys/devices/system/cpu/cpu" + i + "/cpufreq/cpuinfo_max_freq");
            if (line != null) {
                try {
                    maxKHz = Math.max(maxKHz, Long.parseLong(line.trim()));
                } catch (NumberFormatException e) {
                    DebugLog.e(TAG, "bad cpuinfo_max_freq: " + line);
                }
            }
        }
        return maxKHz / 1000000f;
    }

    /**
     * Total memory in MB, from MemTotal in /proc/meminfo (given in kB); 0 if unknown.
     */
    public static long getTotalMemory() {
        String value = readField("/proc/meminfo", "MemTotal");
        if (value == null) {
            return 0;
        }
        try {
            return Long.parseLong(value.replaceAll("[^0-9]", "")) / 1024;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The chip name: the Hardware line of /proc/cpuinfo, else Build.HARDWARE.
     */
    public static String getCpuModel() {
        String hardware = readField("/proc/cpuinfo", "Hardware");
        return TextUtils.isEmpty(hardware) ? Build.HARDWARE : hardware;
    }

    private static String readFirstLine(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            return reader.readLine();
        } catch (IOException e) {
            return null;
        }
    }

    // Value after the colon of the first "name : value" line whose name is the given one.
    private static String readField(String path, String name) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equals(name)) {
                    return line.substring(colon + 1).trim();
                }
            }
        } catch (IOException e) {
            DebugLog.e(TAG, "cannot read " + path);
        }
        return null;
    }
}
