/*
 * Decides whether the device appears rooted by OR-ing several independent probes in
 * isDeviceRooted: a build tag check, file checks for a superuser package and su binaries, child
 * processes for busybox and which, and a write-then-read round trip in /data. The process-based
 * probes share executeCommand, which gathers a child's standard output line by line. The /data
 * probe relies on the writeFile and readFile helpers. Failures inside the probes are caught and
 * reported as false, so a probe that cannot run counts as not rooted instead of aborting the whole
 * check.
 */
package com.mm.rifle;

import android.os.Build;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 判断设备是否ROOT
 *
 */
public class RootUtils {

    /**
     * Device is debuggable
     */
    private static boolean checkDeviceDebuggable() {
        String tags = Build.TAGS;
        // True only when the tags string exists and contains "test-keys"; a null Build.TAGS yields
        // false instead of a NullPointerException.
        return tags != null && tags.contains("test-keys");
    }

    /**
     * hasSuperuserApk
     */
    private static boolean checkSuperuserApk() {
        try {
            File file = new File("/system/app/Superuser.apk");
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Execute busybox
     */
    private synchronized static boolean checkBusybox() {
        ArrayList<String> execResult;
        try {
            execResult = executeCommand(new String[]{"busybox", "df"});
            // executeCommand returns null only when the process cannot be started, so this is true
            // whenever a busybox binary can be launched, even if df prints nothing.
            return execResult != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * access to /data/ folder
     */
    private synchronized static boolean checkAccessRootData() {
        try {
            // The write result is ignored and the read-back below decides; readFile returns null
            // on a read failure, which the equals call treats as not rooted.
            writeFile("/data/su_test", "test_ok");
            String rootTest = readFile("/data/su_test");
            // Requires an exact match, so the file must hold just the seven bytes written, with no
            // trailing newline.
            if ("test_ok".equals(rootTest)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * get the root certification
     */
    private synchronized static boolean checkGetRootAuth() {
        Process process = null;
        DataOutputStream os = null;
        try {
            process = Runtime.getRuntime().exec("su");

            os = new DataOutputStream(process.getOutputStream());
            os.writeBytes("exit\n");
            os.flush();

            final int[] exitValue = new int[]{-1};
            // Android O 起 process.waitFor 支持超时，低版本在线程中等待，最多 800ms
            final boolean[] waiting = new boolean[]{true};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (process.waitFor(800, TimeUnit.MILLISECONDS)) {
                    exitValue[0] = process.exitValue();
                } else {
                    return false;
                }
            } else {
                final Process finalProcess = process;
                ThreadUtils.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            exitValue[0] = finalProcess.waitFor();
                            synchronized ("getRootLocker") {
                                waiting[0] = false;
                                "getRootLocker".notifyAll();
                            }
                        } catch (InterruptedException e) {
                            CrashLog.printErrStackTrace(e);
                        }
                    }
                });
                synchronized ("getRootLocker") {
                    if (waiting[0]) {
                        "getRootLocker".wait(800);
                        if (waiting[0]) {
                            return false;
                        }
                    }
                }
            }

            if (exitValue[0] == 0) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (process != null) {
                    process.destroy();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Checks for several different places which the su binary could be located
     */
    private static boolean checkRootPathSU() {
        // Look for su in several possible paths
        String[] paths = {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};
        // Each directory is joined with "su", so "/system/xbin/" + "su" gives "/system/xbin/su";
        // the first path that exists ends the loop with true.
        for (String path : paths) {
            try {
                if (new File(path + "su").exists()) {
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Execute which su
     */
    private static boolean checkRootWhichSU() {
        // The absolute path means a missing which binary makes exec fail, executeCommand returns
        // null and the check is false; any printed line, meaning su was located, makes it true.
        String path = "/system/xbin/which";
        String[] suCommand = {path, "su"};
        ArrayList<String> execResult = executeCommand(suCommand);
        if (execResult != null && !execResult.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Starts the command and returns every line of its standard output, in order, once the stream
     * ends; returns null only if the process could not be started. It neither waits for nor
     * inspects the exit code, and standard error is not read.
     */
    private static ArrayList<String> executeCommand(String[] shellCmd) {
        String line;
        ArrayList<String> fullResponse = new ArrayList<String>();
        Process localProcess;
        try {
            localProcess = Runtime.getRuntime().exec(shellCmd);
        } catch (Exception e) {
            return null;
        }

        BufferedWriter out = new BufferedWriter(new OutputStreamWriter(localProcess
                .getOutputStream()));
        BufferedReader in = new BufferedReader(new InputStreamReader(localProcess
                .getInputStream()));

        try {
            // A read error ends collection quietly, and the lines gathered so far are still
            // returned.
            while ((line = in.readLine()) != null) {
                fullResponse.add(line);
            }
        } catch (Exception e) {
        }

        return fullResponse;
    }

    /**
     * Debug file write
     */
    private static Boolean writeFile(String fname, String val) {
        try {
            // Opening the stream truncates any existing file, so the content afterwards is exactly
            // the string's bytes in the platform default charset.
            FileOutputStream fos = new FileOutputStream(fname);
            fos.write(val.getBytes());
            fos.close();
        } catch (Exception e) {
            return false;// 写入失败
        }
        return true;
    }

    /**
     * Debug file read
     */
    private static String readFile(String fname) {
        String retval = "";
        File file = new File(fname);

        try {
            FileInputStream fis = new FileInputStream(file);
            // Reads in 1024-byte chunks until read reports end of stream; an empty file yields an
            // empty string, and a missing or unreadable file yields null.
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            int len = 0;
            while ((len = fis.read(buffer)) > 0) {
                baos.write(buffer, 0, len);
            }
            retval = new String(baos.toByteArray());
        } catch (Exception e) {
            return null;// 读取失败！
        }
        return retval;
    }

    public static boolean isDeviceRooted() {
        // The short-circuit OR runs the checks in the order written and stops at the first that
        // reports root; on a device with none of the markers, all six run, including the two that
        // start child processes.
        return checkDeviceDebuggable()
                || checkSuperuserApk()
                || checkBusybox()
                || checkAccessRootData()
                || checkRootPathSU()
                || checkRootWhichSU();
    }

}
