package com.dorviria.xscan.utils;

import android.content.Context;

import com.dorviria.xscan.app.MAppContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * Files of the scan SDK, kept in the app's private files folder.
 */
public class FileUtil {
    private static final String ROOT = "xscan";

    /** The SDK's root folder, created on first use. */
    public static File getRootDir() {
        final Context context = MAppContext.getContext();
        final File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        final File root = new File(base, ROOT);
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    /** A folder named by {@link MDir} under the root, created on first use. */
    public static File getDir(String name) {
        final File dir = new File(getRootDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A file in the given folder; the folder is created, the file is not. */
    public static File getFile(String dirName, String fileName) {
        return new File(getDir(dirName), fileName);
    }

    /** Deletes the folder with everything in it; false when something could not be deleted. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        final File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteDir(child);
                } else {
                    child.delete();
                }
            }
        }
        return dir.delete();
    }

    public static boolean writeBytes(byte[] data, File file) {
        if (data == null || file == null) {
            return false;
        }
        final File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            out.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean writeStr(File file, String content, boolean append) {
        if (file == null || content == null) {
            return false;
        }
        final File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            writer.write(content);
            writer.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
