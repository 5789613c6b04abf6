package com.talvetra.mmutil;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.util6.AppContext;

/**
 * File helpers of the util library: reading, deleting and unzipping files, and the storage root
 * (external storage, or the app's own files folder once the storage mode is INNER).
 */
public class FileUtil {

    public enum StorageMode {
        EXTERNAL,
        INNER
    }

    private static volatile StorageMode storageMode = StorageMode.EXTERNAL;

    public static void setStorageMode(StorageMode mode) {
        storageMode = mode == null ? StorageMode.EXTERNAL : mode;
    }

    /**
     * The storage root: in INNER mode the app's files folder, otherwise external storage, which
     * must be mounted and writable (else an IllegalStateException).
     */
    public static File getSafeExternalStorage() {
        if (storageMode == StorageMode.INNER) {
            Context context = AppContext.getContext();
            if (context == null) {
                throw new IllegalStateException("no context for inner storage");
            }
            return context.getFilesDir();
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            throw new IllegalStateException("external storage is not mounted");
        }
        File dir = Environment.getExternalStorageDirectory();
        if (dir == null || !dir.canWrite()) {
            throw new IllegalStateException("external storage is not writable");
        }
        return dir;
    }

    /**
     * True for an existing regular file that is not empty.
     */
    public static boolean isValidFile(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    /**
     * The whole file as UTF-8 text.
     */
    public static String readStr(File file) throws IOException {
        try (InputStream in = new BufferedInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[8192];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Deletes a file, or a folder with everything in it. True when nothing is left.
     */
    public static boolean deleteDir(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDir(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Unpacks the zip file at zipPath into destDir (created if missing). With overwrite, files
     * already there are replaced; without it they are kept.
     */
    public static void unzip(String zipPath, String destDir, boolean overwrite) throws IOException {
        File dest = new File(destDir);
        if (!dest.isDirectory() && !dest.mkdirs()) {
            throw new IOException("cannot create " + destDir);
        }
        byte[] buffer = new byte[8192];
        String destRoot = dest.getCanonicalPath();
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                String outPath = out.getCanonicalPath();
                if (!outPath.equals(destRoot) && !outPath.startsWith(destRoot + File.separator)) {
                    throw new IOException("entry outside " + destDir + ": " + entry.getName());
                }
                if (entry.isDirectory()) {
                    if (!out.isDirectory() && !out.mkdirs()) {
                        throw new IOException("cannot create " + out);
                    }
                    continue;
                }
                if (out.exists() && !overwrite) {
                    continue;
                }
                File parent = out.getParentFile();
                if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                    throw new IOException("cannot create " + parent);
                }
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    while ((n = zip.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
