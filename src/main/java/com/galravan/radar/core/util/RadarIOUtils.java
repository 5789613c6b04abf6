/*
 * File and stream helpers: reading a whole file as a string, writing or appending strings, zipping
 * a folder tree, gzipping one file, copying through channels, recursive deletion, and closers that
 * accept null. Most failures are swallowed, printed and reported as false. readStr and fastCopy
 * instead pass the IOException on to the caller. Streams are opened and closed inside the helpers,
 * so callers hand over File objects rather than open streams.
 */
package com.galravan.radar.core.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class RadarIOUtils {

    /**
     * 关闭资源
     */
    public static void closeStream(Closeable... closeables) {
        // A failed close does not stop the rest from closing, since any Throwable is caught and
        // printed. The varargs array itself must not be null.
        for (Closeable cb : closeables) {
            try {
                if (null == cb) continue;
                cb.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 读取文件里内容
     */
    public static String readStr(File file) throws IOException {

        // A missing file reads as an empty string, not as an error.
        if (!file.exists())
            return "";
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] tmp = new byte[4096];
            int l;
            while ((l = bufferedInputStream.read(tmp)) != -1) {
                byteArrayOutputStream.write(tmp, 0, l);
            }
            // Decodes with the platform default charset, while writeStr encodes UTF-8; on Android
            // the default is UTF-8, so the two agree.
            return new String(byteArrayOutputStream.toByteArray());

        } catch (IOException e) {
            RadarDebugger.printStackTraces(e);
            // Logged only when debug logging is on, then rethrown to the caller.
            throw e;
        } finally {
            closeAllQuietly(bufferedInputStream, byteArrayOutputStream);
        }
    }

    /**
     * 创建文件并写入内容
     */
    public static boolean writeStr(File file, String sb, boolean isAppend) {

        FileOutputStream fos = null;

        try {
            // Parent folders and the file are created first, with their results ignored. Any real
            // failure shows up as an IOException from the FileOutputStream constructor and becomes
            // false.
            if (!file.exists()) {
                //noinspection ResultOfMethodCallIgnored
                file.getParentFile().mkdirs();
                //noinspection ResultOfMethodCallIgnored
                file.createNewFile();
            }
            // isAppend false truncates an existing file; true adds to its end.
            fos = new FileOutputStream(file, isAppend);
            fos.write(sb.getBytes(Charset.forName("UTF-8")));
            return true;
        } catch (IOException e) {
            RadarDebugger.printStackTraces(e);
            return false;
        } finally {
            closeQuietly(fos);
        }

    }

    /**
     * 添加写入到文件
     */
    public static boolean appendStr(String s, File file) {

        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }

            fos = new FileOutputStream(file, true);
            // Unlike writeStr, this uses the platform default charset and prints errors directly
            // rather than through RadarDebugger.
            fos.write(s.getBytes());
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeStream(fos);
        }

    }

    /**
     * 将目录压缩为zip文件
     */
    public static boolean zipDirectory(File directory, String zipDirName) {

        List<String> filesListInDir = new ArrayList<>();
        // Only regular files are collected, so empty subfolders produce no zip entries.
        populateFilesList(directory, filesListInDir);
        ZipOutputStream zos = null;
        try {
            // zipDirName is the path of the zip file to create; an existing file there is
            // overwritten.
            zos = new ZipOutputStream(new FileOutputStream(zipDirName));

            for (String filePath : filesListInDir) {
                RadarDebugger.d("压缩文件 " + filePath);
                // Entry names are relative to the folder. For folder /a/b and file /a/b/c/d.txt,
                // cutting 4 + 1 = 5 characters gives c/d.txt.
                ZipEntry ze = new ZipEntry(filePath.substring(directory.getAbsolutePath().length() + 1));
                zos.putNextEntry(ze);
                FileInputStream fis = new FileInputStream(filePath);
                byte[] buf = new byte[4096];
                int nRead = 0;
                while ((nRead = fis.read(buf)) > 0) {
                    zos.write(buf, 0, nRead);
                }
                zos.closeEntry();

                fis.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeStream(zos);
        }
        return true;
    }

    /**
     * 执行GZIP压缩文件
     */
    public static boolean compressGZIP(File logFile, File gzFile) {

        try {
            InputStream input = new BufferedInputStream(new FileInputStream(logFile));
            OutputStream output = new GZIPOutputStream(new FileOutputStream(gzFile));

            // copyStream closes both streams in its finally block, so nothing is closed here.
            return copyStream(input, output);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 生成文件索引
     */
    private static void populateFilesList(File dir, List<String> fileList) {
        File[] files = dir.listFiles();
        if (files == null) return;

        for (File file : files) {

            // Anything that is not a regular file is recursed into; listFiles returns null for
            // non-folders, which ends that branch.
            if (file.isFile()) {
                fileList.add(file.getAbsolutePath());
            } else {
                populateFilesList(file, fileList);
            }

        }
    }

    /**
     * 将输入流复制到输出流
     */
    private static boolean copyStream(InputStream input, OutputStream output) throws IOException {
        try {
            byte[] buf = new byte[4096];
            int read;
            // Reads 4096-byte blocks until read returns -1, then flushes so the gzip trailer is
            // written before the close.
            while ((read = input.read(buf)) > 0) {
                output.write(buf, 0, read);
            }
            output.flush();
            return true;
        } catch (IOException e) {
            throw e;
        } finally {
            closeStream(input, output);
        }

    }


    /**
     * 快速拷贝文件
     */
    public static void fastCopy(final File src, final File dst) throws IOException {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel fcin = null;
        FileChannel fcout = null;
        try {
            fis = new FileInputStream(src);
            // dst is created, or truncated if it already exists.
            fos = new FileOutputStream(dst);
            fcin = fis.getChannel();
            fcout = fos.getChannel();
            // Connect channels and do transfer
            fcin.transferTo(0, fcin.size(), fcout);
        } finally {
            // Each of the four is closed separately with exceptions ignored, so a failed or
            // repeated close does not stop the others.
            closeQuietly(fcin);
            closeQuietly(fcout);
            closeQuietly(fis);
            closeQuietly(fos);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    public static void closeAllQuietly(Closeable... closeables) {
        if (null == closeables)
            return;
        for (Closeable closeable : closeables)
            try {
                if (closeable != null)
                    closeable.close();
            } catch (IOException e) {
                //ignore-exception
            }
    }

    /**
     *  递归删除目录文件（包含本身） 工具
     */
    public static void deleteDir(File file) {
        // Depth-first, so each folder is emptied before its own delete; a plain file lists as null
        // and is simply deleted. Delete results are ignored, so anything that cannot be removed is
        // left behind silently.
        if (null == file)
            return;

        File[] tmps = file.listFiles();
        if (null != tmps) for (File tmp : tmps) {
            if (tmp.isDirectory())
                deleteDir(tmp);
            else
                tmp.delete();
        }
        file.delete();
    }

}
