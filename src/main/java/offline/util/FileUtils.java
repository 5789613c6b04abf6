package offline.util;

import com.talvetra.offlinepackage.exceptions.UnknownSuffixTypeException;
import com.talvetra.offlinepackage.exceptions.UnzipFailedException;

import offline.progress.UnzipListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtils {

    public static boolean deleteDir(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return file.delete();
    }

    public static void generateNoMediaFile(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File noMedia = new File(dir, ".nomedia");
        if (!noMedia.exists()) {
            try {
                noMedia.createNewFile();
            } catch (IOException e) {
                Logs.error(e);
            }
        }
    }

    public static byte[] fastReadBytes(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) != -1) {
                off += n;
            }
            return bytes;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /** Writes data as the whole file; with sync the bytes are forced to the disk before returning. */
    public static void fastSave(File file, byte[] data, boolean sync) throws IOException {
        FileOutputStream out = new FileOutputStream(file, false);
        try {
            out.write(data);
            if (sync) {
                out.getFD().sync();
            }
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /** Writes data into the file from offset on (over what stands there, and past its end). */
    public static void fastAppend(File file, int offset, byte[] data, boolean sync) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        try {
            raf.seek(offset);
            raf.write(data);
            if (sync) {
                raf.getFD().sync();
            }
        } finally {
            IoUtils.closeQuietly(raf);
        }
    }

    /**
     * Whether any file under dir was changed after dir itself was last written (the unpacked
     * package was modified afterwards).
     */
    public static boolean checkAllDirModifyTime(File dir) {
        long unpacked = dir.lastModified();
        File[] children = dir.listFiles();
        if (children == null) {
            return false;
        }
        for (File child : children) {
            if (child.lastModified() > unpacked) {
                return true;
            }
            if (child.isDirectory() && checkAllDirModifyTime(child)) {
                return true;
            }
        }
        return false;
    }

    /** Unpacks a downloaded package by its suffix; zip is the package format served. */
    public static void unzipAuto(File packageFile, String destDir, UnzipListener listener) throws UnzipFailedException {
        String name = packageFile.getName();
        if (!name.endsWith(".zip")) {
            throw new UnknownSuffixTypeException(name);
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(packageFile);
            unzip(destDir, in, packageFile.length(), listener);
        } catch (IOException e) {
            if (listener != null) {
                listener.unzipComplete(false);
            }
            throw new UnzipFailedException(e);
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Unpacks a zip stream into destDir; total is the stream's size for progress (0 when not known).
     */
    public static void unzip(String destDir, InputStream in, long total, UnzipListener listener) throws UnzipFailedException {
        File dest = new File(destDir);
        dest.mkdirs();
        long read = 0;
        byte[] buffer = new byte[8192];
        ZipInputStream zin = new ZipInputStream(in);
        try {
            ZipEntry entry;
            String destPath = dest.getCanonicalPath();
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(dest, entry.getName());
                String targetPath = target.getCanonicalPath();
                if (!targetPath.equals(destPath) && !targetPath.startsWith(destPath + File.separator)) {
                    throw new IOException("Entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(target);
                try {
                    int n;
                    while ((n = zin.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                        if (listener != null) {
                            listener.onUnzipProgress(read, total);
                        }
                    }
                } finally {
                    IoUtils.closeQuietly(out);
                }
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.unzipComplete(false);
            }
            throw new UnzipFailedException(e);
        }
        if (listener != null) {
            listener.unzipComplete(true);
        }
    }
}
