/*
 * Collects diagnostic text about the current process: a Debug memory summary, DebugLog output, the
 * /proc meminfo, status and limits files, recent logcat lines for its pid, and an ls -l of its
 * open file descriptors. dumpLogcat writes this into a file on a separate thread and waits up to
 * two seconds on a shared monitor. dumpLogcatToLog gathers similar data but sends each line
 * through RifleLog instead of a file. getProcessMemoryInfo formats the memory numbers in
 * fixed-width columns, with a different set of stats from API 23 on.
 */
package com.mm.rifle;

import android.os.Build;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Locale;

/**
 * logcat dump
 */
public class LogcatUtils {

    public static final boolean IS_RELEASE = true;

    /**
     * Right-aligns a label in 21 characters and a value in 8; the second format puts two such
     * pairs on one line.
     */
    private static final String memInfoFmt = "%21s %8s\n";
    private static final String memInfoFmt2 = "%21s %8s %21s %8s\n";

    /**
     * Writes a header line naming filePath, then the file's whole text; if the read throws
     * IOException, nothing is written, not even the header.
     */
    private static void appendFile(String filePath, File out) {
        StringBuilder sb = new StringBuilder();
        sb.append("======================>").append(filePath).append("\n");
        try {
            sb.append(CrashUtil.readStr(new File(filePath)));
            appendStr(sb.toString(), out);
        } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    private static void appendFileToLog(String filePath) {
        StringBuilder sb = new StringBuilder();
        sb.append("======================>").append(filePath).append("\n");
        try {
            sb.append(CrashUtil.readStr(new File(filePath)));
            appendStrToLog(sb.toString());
        } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Echoes the text to CrashLog, then appends it to out.
     */
    private static void appendStr(String str, File out) {
        try {
            CrashLog.i(str);
            CrashUtil.writeStr(out, str, true);
        } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
        }
    }

    /**
     * Logs each line separately under the tag "Logcat".
     */
    private static void appendStrToLog(String str) {
        CrashLog.i(str);
        String[] list = str.split("\n");
        if (list != null) {
            for (String item : list) {
                RifleLog.i("Logcat", item);
            }
        }
    }

    final private static String WRITE_LOCKER = "logcatLocker";

    /**
     * The caller holds WRITE_LOCKER while starting the worker and releases it only by waiting, so
     * the worker's notify in finally cannot come before that wait starts. After 2000 ms the caller
     * returns even if the worker is still writing to outFile.
     */
    public static void dumpLogcat(File outFile) {
        synchronized (WRITE_LOCKER) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        dumpLogcatToFile(outFile);
                    } catch (Throwable e) {
                        CrashLog.printErrStackTrace(e);
                    } finally {
                        synchronized (WRITE_LOCKER) {
                            try {
                                WRITE_LOCKER.notify();
                                CrashLog.i("notify logcat dump finish");
                            } catch (Throwable e) {
                                CrashLog.printErrStackTrace(e);
                            }
                        }
                    }
                }
            }).start();

            try {
                WRITE_LOCKER.wait(2000);
                CrashLog.i("receive logcat dump finish");
            } catch (InterruptedException e) {
                CrashLog.printErrStackTrace(e);
            }
        }
    }

    /**
     * 写入logcat及相关信息到文件中
     */
    private static void dumpLogcatToFile(File out) {
        // Order in the file: memory summary, debug log, /proc/meminfo, status, logcat, limits,
        // descriptor listing.
        int pid = android.os.Process.myPid();
        String appendMemInfo = getProcessMemoryInfo();

        appendStr("======================>android.os.Debug.MemoryInfo:\n" +
                appendMemInfo.toString(), out);
        appendStr(DebugLog.getDebugLog(), out);

        // 写入meminfo信息
        appendFile("/proc/meminfo", out);

        // 写入进程信息
        appendFile("/proc/" + pid + "/status", out);

        // 写入当前日志
        long s = System.currentTimeMillis();
        ArrayList<String> command = new ArrayList<String>();


        // Dumps the main buffer and exits (-d), in threadtime format, limited to the last 1000
        // lines of this pid at Debug and above; -f makes logcat write into out itself. stdout is
        // still read to the end before waitFor, so the child cannot block on a full pipe.
        command.add("logcat");
        command.add("-b");
        command.add("main");
        command.add("-d");
        command.add("-v");
        command.add("threadTime");
        command.add("-t");
        command.add("1000");
        command.add("--pid");
        command.add(pid + "");
        command.add("*:D");
        command.add("-f");
        command.add(out.getAbsolutePath());

        Process process = null;
        try {
            String[] command2 = command.toArray(new String[0]);
            process = Runtime.getRuntime().exec(command2);
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()),
                    1024);

            StringBuilder log = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line).append("\n");
            }
            process.waitFor();
        } catch (Throwable e) {
            CrashLog.printErrStackTrace(e);
            // Deletes out, dropping the sections already written; the steps after this still run.
            out.delete();
        }

        // 写入进程的限制信息
        appendFile("/proc/" + pid + "/limits", out);
        ArrayList<String> command3 = new ArrayList<String>();


        command3.add("ls");
        command3.add("-l");
        String dir = "/proc/" + pid + "/fd";
        command3.add(dir);
        // fdCount comes from listing the directory; a null result, as for an unreadable directory,
        // counts as 0.
        File file = new File(dir);
        String[] list = file.list();
        int fdCount;
        if (list == null) {
            fdCount = 0;
        } else {
            fdCount = list.length;
        }
        try {
            String[] command4 = command3.toArray(new String[0]);
            process = Runtime.getRuntime().exec(command4);
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()),
                    1024);

            StringBuilder log = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                log.append(line).append("\n");
            }
            process.waitFor();
            appendStr("======================>fd count: " + fdCount + "\n" + log.toString(), out);
        } catch (Throwable e) {
            CrashLog.printErrStackTrace(e);
            out.delete();
        }

        CrashLog.i("dumpLogcatToFile"+" cost time: " + (System.currentTimeMillis() - s));
    }



    /**
     * Like dumpLogcatToFile but with the last 500 lines and no -f, so each logcat line is read
     * from stdout and passed to RifleLog. The end marker goes to Global.logPrinter only when the
     * command completes without throwing.
     */
    private static void dumpLogcatToLog() {

        Global.logPrinter.log(RifleLog.Level.I.name(),
                ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>输出logcat的内容 * 开始<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
        long s = System.currentTimeMillis();
        int pid = android.os.Process.myPid();


        // 写入当前日志
        ArrayList<String> command = new ArrayList<String>();


        command.add("logcat");
        command.add("-b");
        command.add("main");
        command.add("-d");
        command.add("-v");
        command.add("threadTime");
        command.add("-t");
        command.add("500");
        command.add("--pid");
        command.add(pid + "");
        command.add("*:D");

        Process process;
        int code;

        try {
            String[] command2 = command.toArray(new String[0]);
            process = Runtime.getRuntime().exec(command2);
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()),
                    1024);

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                RifleLog.i("Logcat", line);
            }
            // The exit code is logged together with the elapsed time.
            code = process.waitFor();
            CrashLog.i("dump Logcat(" + (System.currentTimeMillis() - s) + "ms, code: " + code + "): ");
            Global.logPrinter.log(RifleLog.Level.I.name(),
                    ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>输出logcat的内容 * 结束<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<");
        } catch (Throwable e) {
            CrashLog.printErrStackTrace(e);
        }


        appendFileToLog("/proc/meminfo");
        appendFileToLog("/proc/" + pid + "/status");
        appendFileToLog("/proc/" + pid + "/limits");

        // The memory summary comes after the /proc files here, the reverse of the file version.
        String appendMemInfo = getProcessMemoryInfo();

        appendStrToLog("======================>android.os.Debug.MemoryInfo:\n"+appendMemInfo.toString());

        ArrayList<String> command3 = new ArrayList<String>();


        command3.add("ls");
        command3.add("-l");
        String dir = "/proc/" + pid + "/fd";
        command3.add(dir);
        File file = new File(dir);
        String[] list = file.list();
        int fdCount;
        if (list == null) {
            fdCount = 0;
        } else {
            fdCount = list.length;
        }
        try {
            String[] command4 = command3.toArray(new String[0]);
            process = Runtime.getRuntime().exec(command4);
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()),
                    1024);

            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line).append("\n");
            }
            process.waitFor();
            appendStrToLog("======================>fd count: " + fdCount + "\n" + sb.toString());
        } catch (Throwable e) {
            CrashLog.printErrStackTrace(e);
        }

        CrashLog.i("dumpLogcatToFile"+" cost time: " + (System.currentTimeMillis() - s));
    }

    /**
     * Returns a header and column labels followed by memory rows; if reading the stats throws, the
     * error is logged and the text built so far is returned. From SDK 23 it uses the named summary
     * stats, which getMemoryStat returns as strings. Earlier SDKs use the dirty-page fields and
     * derive System as total PSS minus private dirty minus private clean; for example, 50000 −
     * 30000 − 5000 gives 15000.
     */
    public static String getProcessMemoryInfo(){
        StringBuilder appendMemInfo = new StringBuilder();
        appendMemInfo.append(" Process Summary (From: android.os.Debug.MemoryInfo)" + "\n");
        appendMemInfo.append(String.format(
                Locale.US,memInfoFmt,"" ,"Pss(KB)"));
        appendMemInfo.append(String.format(
                Locale.US,memInfoFmt,  "", "------"));
        try {
            Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(memoryInfo);
            if (Build.VERSION.SDK_INT >= 23) {
                appendMemInfo.append(String.format(
                        Locale.US,memInfoFmt,
                        "Java Heap:", memoryInfo.getMemoryStat("summary.java-heap")));
                appendMemInfo.append(String.format(
                        Locale.US,memInfoFmt,
                        "Native Heap:", memoryInfo.getMemoryStat("summary.native-heap")));
                appendMemInfo.append(String.format(
                        Locale.US,memInfoFmt,
                        "Code:", memoryInfo.getMemoryStat("summary.code")));
                appendMemInfo.append(String.format(
                        Locale.US,memInfoFmt,
                        "Stack:", memoryInfo.getMemoryStat("summary.stack")));
                appendMemInfo.append(String.format(
                        Locale.US,memInfoFmt,
                        "Graphics:", memoryInfo.getMemoryStat("summary.graphics")));
                appendMemInfo.append(String.format(
                        Locale.US,memInfoFmt,
                        "Private Other:", memoryInfo.getMemoryStat("summary.private-other")));
                appendMemInfo.append(String.format(
                        Locale.US,memInfoFmt,
                        "System:", memoryInfo.getMemoryStat("summary.system")));
                appendMemInfo.append(String.format(
                        Locale.US,memInfoFmt2,
                        "TOTAL:", memoryInfo.getMemoryStat("summary.total-pss"), "TOTAL SWAP:", memoryInfo.getMemoryStat("summary.total-swap")));
            } else {
                appendMemInfo.append(String.format(Locale.US,memInfoFmt,
                        "Java Heap:", "~ " + memoryInfo.dalvikPrivateDirty));
                appendMemInfo.append(String.format(Locale.US,memInfoFmt,
                        "Native Heap:", String.valueOf(memoryInfo.nativePrivateDirty)));
                appendMemInfo.append(String.format(Locale.US,memInfoFmt,
                        "Private Other:", "~ " + memoryInfo.otherPrivateDirty));
                appendMemInfo.append(String.format(Locale.US,memInfoFmt,
                        "System:", String.valueOf(memoryInfo.getTotalPss() - memoryInfo.getTotalPrivateDirty() - memoryInfo.getTotalPrivateClean())));
                appendMemInfo.append(String.format(Locale.US,memInfoFmt,
                        "TOTAL:", String.valueOf(memoryInfo.getTotalPss())));
            }
        }catch (Exception e){
            CrashLog.printErrStackTrace(e);
        }
        return appendMemInfo.toString();
    }
}
