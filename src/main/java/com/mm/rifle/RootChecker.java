package com.mm.rifle;

import android.os.Build;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * Root checks that use build tags, file probes and shell commands.
 */
public class RootChecker {
    /**
     * Returns null only if exec fails; otherwise returns stdout lines, possibly none, even for a
     * nonzero exit.
     */
    public static ArrayList<String> runCommand(String[] command) {
        final ArrayList<String> output = new ArrayList<String>();
        Process process;

        try {
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }

        BufferedWriter stdin = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));

        BufferedReader stdout = new BufferedReader(new InputStreamReader(process.getInputStream()));

        try {
            String line = null;
            while ((line = stdout.readLine()) != null) {
                output.add(line);
            }
        } catch (Exception e) {

        }

        return output;
    }

    public synchronized static boolean hasBusybox() {
        // 运行"busybox df", 检查返回值
        ArrayList<String> execResult;
        try {
            execResult = runCommand(new String[] {"busybox", "df"});
        } catch (Exception e) {
            return false;
        }

        // True whenever the command could be started, whatever it printed or returned.
        return (execResult != null);
    }

    public static boolean hasTestKeys() {
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    public static boolean hasSuBinary() {
        String[] places =
                {"/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"};

        for (String where : places) {
            try {
                if (new File(where + "su").exists()) {
                    return true;
                }
            } catch (Exception e) {
                // Stops probing the other paths on the first exception.
                break;
            }
        }

        return false;
    }

    public static boolean hasSuWhich() {
        // True only when "which" started and printed at least one path for su.
        ArrayList<String> whichResult = runCommand(new String[] {"/system/xbin/which", "su"});
        return (whichResult != null && !whichResult.isEmpty());
    }

    public static boolean hasSuperuserApk() {
        try {
            if (new File("/system/app/Superuser.apk").exists()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }

        return false;
    }

    public static boolean isRooted() {
        // Cheap checks come first and the chain stops at the first true; later checks start
        // processes or write files.
        return hasTestKeys() || hasSuperuserApk() || hasBusybox() || hasWritableSuTest() || hasSuBinary()
                || hasSuWhich();
    }

    synchronized public static boolean hasWritableSuTest() {
        // Writes a marker file under /data and checks that it can be read back
        boolean result = false;
        try {
            // Leaves the marker file in place after the check.
            writeFile("/data/su_test", "test_ok");

            String res = readFile("/data/su_test");

            return "test_ok".equals(res);
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Writes the text to the file path, replacing its content.
     *
     * @param file String the file path to write to
     * @param text String the text to write
     * @return TRUE on success, FALSE if the text could not be written
     */
    public static Boolean writeFile(String file, String text) {
        try {
            FileOutputStream fos = new FileOutputStream(file, false);
            fos.write(text.getBytes());
            fos.close();
            return true;

        } catch (Exception e) {
            return false;

        }
    }

    /**
     * Reads the whole content of a file as text.
     *
     * @param fname String the name of the file to read
     * @return the text of the file, or null if it could not be read
     */
    public static String readFile(String fname) {
        File Read = new File(fname);
        try {
            FileInputStream fin = new FileInputStream(Read);
            byte buffer[] = new byte[1024];
            ByteArrayOutputStream outputstream = new ByteArrayOutputStream();

            int bytesRead = -1;
            // Stops on a read count of 0 or -1; decoding uses the default charset.
            while ((bytesRead = fin.read(buffer)) > 0) {
                outputstream.write(buffer, 0, bytesRead);
            }

            return new String(outputstream.toByteArray());
        } catch (Exception e) {
            return null;
        }
    }
}
