/*
 * Writes a file or directory tree into an open ZipOutputStream, recursing through directories. A
 * file becomes one entry, named entryName, or the file's own name when entryName is empty, and is
 * copied in 2048-byte chunks. The caller owns the stream and must close it. An IOException is
 * logged rather than thrown, so an entry may be left partial while the rest of the tree is still
 * added.
 */
package com.mm.rifle;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    public static void addFileToZip(File file, ZipOutputStream zipStream, String entryName, boolean isRecursive) {

        byte[] data = new byte[2048];
        if (file.isFile()) {
            FileInputStream fi = null;
            try {
                if (TextUtils.isEmpty(entryName)) {
                    entryName = file.getName();
                }
                ZipEntry entry = new ZipEntry(entryName);
                zipStream.putNextEntry(entry);
                fi = new FileInputStream(file);
                int count;
                while ((count = fi.read(data)) != -1) {
                    zipStream.write(data, 0, count);
                }
            } catch (IOException e) {
                RifleLog2.logThrowable(e);
            } finally {
                try {
                    if (fi != null) {
                        fi.close();
                    }
                    // closeEntry runs even after a failed read, so the next putNextEntry starts a
                    // new entry.
                    zipStream.closeEntry();
                } catch (IOException e) {
                    RifleLog2.logThrowable(e);
                }
            }
        } else {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                // In recursive mode an empty directory is kept as a name/ entry; in flat mode it
                // adds nothing.
                if (isRecursive) {
                    try {
                        ZipEntry entry = new ZipEntry(entryName + "/");
                        zipStream.putNextEntry(entry);
                        zipStream.closeEntry();
                    } catch (IOException e) {
                        RifleLog2.logThrowable(e);
                    }
                }
            } else {
                for (File value : files) {
                    // Recursive mode builds each path from its parent's name, for example
                    // crash/logs/a.txt; flat mode uses each file's bare name at every depth.
                    if (isRecursive) {
                        String newName = entryName + "/" + value.getName();
                        addFileToZip(value, zipStream, newName, true);
                    } else {
                        addFileToZip(value, zipStream, value.getName(), false);
                    }
                }
            }
        }
    }

}
