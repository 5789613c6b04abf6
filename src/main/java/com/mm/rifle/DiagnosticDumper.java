/*
 * Writes a diagnostic snapshot of this process into one file, in this order: a memory summary, the
 * debug log, /proc meminfo and status, recent logcat lines, limits, and the open file descriptor
 * listing. Text sections go through appendToFile, which logs and swallows IOExceptions so the
 * remaining sections still run. dumpLogcatAsync runs the whole dump on a new thread and blocks its
 * caller for at most two seconds.
 */
package com.mm.rifle;

import android.os.Build;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DiagnosticDumper {
    /**
     * Returns after the worker notifies or after 2000 ms, whichever comes first; after a timeout
     * the dump keeps running in the background. Both sides lock the same interned string literal.
     */
    public static void dumpLogcatAsync(final File file) {
        // The thread is started while this monitor is held, so its notify in the finally block can
        // only run once the caller has entered wait and released the lock, and the signal cannot
        // arrive early and be missed.
        synchronized ("logcatLocker") {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dumpToFile(file);
                    } catch (Throwable e) {
                        RifleLog2.logThrowable(e);
                    } finally {
                        synchronized ("logcatLocker") {
                            try {
                                "logcatLocker".notify();
                                RifleLog2.info("notify logcat dump finish");
                            } catch (Throwable e) {
                                RifleLog2.logThrowable(e);
                            }
                        }
                    }
                }
            }).start();
            try {
                "logcatLocker".wait(2000);
                RifleLog2.info("receive logcat dump finish");
            } catch (InterruptedException e) {
                RifleLog2.logThrowable(e);
            }
        }
    }

    public static void dumpEverything(File dest) {
        int pid = android.os.Process.myPid();
        appendToFile("======================>android.os.Debug.MemoryInfo:\n"
                + memoryInfoSummary(), dest);
        appendToFile(DebugLog.getDebugLog(), dest);
        appendFileContent("/proc/meminfo", dest);
        appendFileContent("/proc/" + pid + "/status", dest);
        // Timing starts here, so the logged cost covers only the logcat and fd steps, not the
        // sections above.
        long startTime = System.currentTimeMillis();
        List<String> args = new ArrayList<>();
        // -d dumps and exits instead of following, -t 1000 keeps the last 1000 lines, --pid limits
        // output to this process, *:D keeps debug priority and above, and -f makes logcat write
        // into dest itself.
        args.add("logcat");
        args.add("-b");
        args.add("main");
        args.add("-d");
        args.add("-v");
        args.add("time");
        args.add("-t");
        args.add("1000");
        args.add("--pid");
        args.add("" + pid);
        args.add("*:D");
        args.add("-f");
        args.add(dest.getAbsolutePath());
        try {
            Process process = Runtime.getRuntime().exec(args.toArray(new String[0]));
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), 1024);
            String line = null;
            StringBuilder log = new StringBuilder();
            // Standard output is read to the end before waitFor so the child cannot stall on a
            // full pipe.
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line).append("\n");
            }
            process.waitFor();
        } catch (Throwable e) {
            RifleLog2.logThrowable(e);
            // A failure deletes dest, dropping every section written so far; the steps below still
            // run.
            dest.delete();
        }
        appendFileContent("/proc/" + pid + "/limits", dest);
        args = new ArrayList<>();
        args.add("ls");
        args.add("-l");
        args.add("/proc/" + pid + "/fd");
        // The fd count comes from listing the directory in-process, independent of the ls output;
        // a null listing counts as 0.
        String[] files = new File("/proc/" + pid + "/fd").list();
        int fileLength = files == null ? 0 : files.length;
        try {
            Process process = Runtime.getRuntime().exec(args.toArray(new String[0]));
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), 1024);
            String line = null;
            StringBuilder log = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line).append("\n");
            }
            process.waitFor();
            appendToFile("======================>fd count: " + fileLength + "\n"
                    + log.toString(), dest);
        } catch (Throwable e) {
            RifleLog2.logThrowable(e);
            dest.delete();
        }
        long now = System.currentTimeMillis();
        RifleLog2.info("dumpLogcatToFile cost time: " + (now - startTime));
    }

    /**
     * Builds a fixed-width table with a 21-character label column and an 8-character value column.
     * If reading memory info throws, the header lines and any rows already added are still
     * returned.
     */
    public static String memoryInfoSummary() {
        StringBuilder builder = new StringBuilder();
        builder.append(" Process Summary (From: android.os.Debug.MemoryInfo)\n");
        builder.append(String.format(Locale.US, "%21s %8s\n", "", "Pss(KB)"));
        builder.append(String.format(Locale.US, "%21s %8s\n", "", "------"));
        try {
            Debug.MemoryInfo mi = new Debug.MemoryInfo();
            Debug.getMemoryInfo(mi);
            // Android 6.0 and above read the named summary stats, which come back as strings;
            // older versions build similar rows from the raw dirty and PSS counters.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.append(String.format(Locale.US, "%21s %8s\n", "Java Heap:", mi.getMemoryStat("summary.java-heap")));
                builder.append(String.format(Locale.US, "%21s %8s\n", "Native Heap:", mi.getMemoryStat("summary.native-heap")));
                builder.append(String.format(Locale.US, "%21s %8s\n", "Code:", mi.getMemoryStat("summary.code")));
                builder.append(String.format(Locale.US, "%21s %8s\n", "Stack:", mi.getMemoryStat("summary.stack")));
                builder.append(String.format(Locale.US, "%21s %8s\n", "Graphics:", mi.getMemoryStat("summary.graphics")));
                builder.append(String.format(Locale.US, "%21s %8s\n", "Private Other:", mi.getMemoryStat("summary.private-other")));
                builder.append(String.format(Locale.US, "%21s %8s\n", "System:", mi.getMemoryStat("summary.system")));
                builder.append(String.format(Locale.US, "%21s %8s %21s %8s\n", "TOTAL:", mi.getMemoryStat("summary.total-pss"), "TOTAL SWAP:", mi.getMemoryStat("summary.total-swap")));
            } else {
                builder.append(String.format(Locale.US, "%21s %8s\n", "Java Heap:", "~ " + mi.dalvikPrivateDirty));
                builder.append(String.format(Locale.US, "%21s %8s\n", "Native Heap:", String.valueOf(mi.nativePrivateDirty)));
                builder.append(String.format(Locale.US, "%21s %8s\n", "Private Other:", "~ " + mi.otherPrivateDirty));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // System is the PSS left after private dirty and private clean pages, e.g.
                    // 50000 - 30000 - 5000 = 15000 KB. Before KitKat private clean is not
                    // subtracted, and the row gets a ~.
                    builder.append(String.format(Locale.US, "%21s %8s\n", "System:", String.valueOf(mi.getTotalPss() - mi.getTotalPrivateDirty() - mi.getTotalPrivateClean())));
                } else {
                    builder.append(String.format(Locale.US, "%21s %8s\n", "System:", "~ " + (mi.getTotalPss() - mi.getTotalPrivateDirty())));
                }
                builder.append(String.format(Locale.US, "%21s %8s\n", "TOTAL:", String.valueOf(mi.getTotalPss())));
            }
        } catch (Exception e) {
            RifleLog2.logThrowable(e);
        }
        return builder.toString();
    }

    public static void appendToFile(String info, File file) {
        try {
            // Echoes the text to the log before writing it.
            RifleLog2.info(info);
            CrashUtils.writeToFile(file, info, true);
        } catch (IOException e) {
            RifleLog2.logThrowable(e);
        }

    }
    public static void appendFileContent(String path, File dest) {
        try {
            // The header is only written if the read succeeds, so an unreadable path skips the
            // whole section.
            appendToFile("======================>" + path + "\n"
                    + CrashUtils.readFileToString(new File(path)), dest);
        } catch (IOException e) {
            RifleLog2.logThrowable(e);
        }
    }

    public static void dumpToFile(File src) {
        dumpEverything(src);
    }
}
