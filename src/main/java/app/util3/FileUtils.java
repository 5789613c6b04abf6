/*
 * Static helpers for files and content Uris: a display-name lookup through the ContentResolver,
 * MIME guessing from the file name, and existence and size checks. It also has stream copying,
 * recursive deletion and sizing, path-name parsing, an APK install intent, and simple reads and
 * deletes. getFilePath reuses queryFileName, and isVideoFile reuses getMimeType.
 */
package app.util3;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLConnection;

public class FileUtils {

    /**
     * 根据Uri获取文件名
     */
    public static String queryFileName(Context context, Uri uri) {
        // A null projection asks for all columns; a null cursor leaves the result null.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        String result = null;
        if (cursor != null && cursor.moveToFirst()) {
            // Reads the display name column by name.
            int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            // getColumnIndex returns -1 when the provider has no display name column, so the
            // result stays null.
            if (index >= 0) {
                result = cursor.getString(index);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    public static String getMimeType(String filePath) {
        try {
            // The guess uses only the file name's extension and may be null for an unknown one.
            return URLConnection.getFileNameMap().getContentTypeFor(filePath);
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isBlank(String str) {
        int length;
        // The assignment in the condition stores the length for the loop.
        if (str == null || (length = str.length()) == 0) {
            return true;
        }
        for (int i = 0; i < length; i++) {
            if ((Character.isWhitespace(str.charAt(i)) == false)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查文件是否存在
     */
    public static boolean checkFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * 检查文件大小是否为0
     */
    public static boolean checkFileSizeZero(String filePath) {
        File file = new File(filePath);
        // A missing file also reports length 0, so this returns true for it.
        return file.length() == 0;
    }

    //复制文件
    public static boolean copy(String sourcePath, String targetPath) {
        // Equal paths return true without opening the file, since opening the target for writing
        // would truncate the source first.
        if (TextUtils.equals(sourcePath, targetPath)) {
            return true;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            File targetFile = new File(targetPath);
            // A target with no parent directory throws inside the try, which returns false.
            if (!targetFile.getParentFile().exists()) {
                if (!targetFile.getParentFile().mkdirs()) {
                    return false;
                }
            }

            fis = new FileInputStream(sourcePath);
            fos = new FileOutputStream(targetPath);
            byte buffer[] = new byte[1024];
            // Copies in 1 KB chunks until read returns -1; an existing target is overwritten.
            while (true) {
                int len = fis.read(buffer);
                if (len == -1) {
                    break;
                }
                fos.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }

    /**
     * 删除目录下所有文件
     */
    public static void deleteFileInDirectory(File directory) {
        // Only files are deleted and directories are kept: for a/b/c.txt, c.txt goes and a and b
        // remain.
        if (directory.isFile()) {
            directory.delete();
        } else if (directory.isDirectory()) {
            File[] files = directory.listFiles();
            if (files == null || files.length == 0) {
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteFileInDirectory(files[i]);
            }
        }
    }

    /**
     * 视频压缩特殊处理
     * @param directory 输出目录,不存在时创建
     * @param newFileName 文件名前缀,结果为 newFileName_compile.mp4
     * @return 创建目录失败时返回null
     */
    public static String getCompilePath(String directory,String newFileName) {
        File folder = new File(directory);
        if (!folder.exists()) {
            boolean flag = folder.mkdirs();
            // Returns null only if the folder is missing and mkdirs fails; ("/x/out","clip") gives
            // "/x/out/clip_compile.mp4".
            if(!flag)return null;
        }
        String fileName = newFileName + "_compile.mp4";
        File file = new File(folder,fileName);
        return file.getAbsolutePath();
    }




    /**
     * 获取指定文件夹内所有文件大小的和
     *
     * @param file file
     * @return size
     */
    public static long getDirectorySize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        final File[] children = file.listFiles();
        long total = 0;
        // listFiles returns null for a path that is unreadable or not a directory, which counts as
        // 0.
        if (children == null) {
            return 0;
        }

        for (final File child : children) {
            if (child.isDirectory()) {
                total += getDirectorySize(child);
            } else {
                total += child.length();
            }
        }
        return total;
    }

    /**
     * 根据文件路径获取文件名(不含后缀)
     */
    public static String getFileNameNoExtension(String filePath) {
        try {
            if (isBlank(filePath)) {
                return "";
            }
            // Examples: "x.txt" gives "x", "dir/x.tar.gz" gives "x.tar", and "a/b.c/d" gives "d"
            // because the dot comes before the separator.
            int dot = filePath.lastIndexOf('.');
            int sep = filePath.lastIndexOf(File.separator);
            if (sep == -1) {
                return (dot == -1) ? filePath : filePath.substring(0, dot);
            }
            if ((dot == -1) || (dot < sep)) {
                return filePath.substring(sep + 1);
            }
            return filePath.substring(sep + 1, dot);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 通过uri解析文件路径
     */
    @Nullable
    public static String getFilePath(Context context, Uri uri) {
        try {
            // A null scheme throws and yields null. For non-file schemes this returns the display
            // name, not a path.
            if (uri.getScheme().equals("file")) {
                return uri.getPath();
            }
            return queryFileName(context, uri);
        } catch (NullPointerException e) {
            return null;
        }
    }

    public static String getOssFileKeyObjectName(String path) {
        try {
            if (path.contains("http") || path.contains("https")) {
                if (path.contains("?")) {
                    return path.substring(0, path.lastIndexOf("?"));
                }
            } else {
                return path;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    public static void installAPKBySystemAPI(Context context, String apkPath) {
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is needed to start an activity from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The package at apkPath is installed.
        File apkFile = new File(apkPath);
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // authority需与清单文件中配置的authorities一致
            data = FileProvider.getUriForFile(context, "com.pelrotia.pott.provider", apkFile);
            // 给目标应用一个临时授权
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            data = Uri.fromFile(new File(apkPath));
        }
        // The APK MIME type routes the intent to the system package installer.
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static boolean isVideoFile(String filePath) {

        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        String fileType = FileUtils.getMimeType(filePath);
        // For example "clip.mp4" maps to "video/mp4".
        if (fileType != null && fileType.contains("video/")) {
            return true;
        }
        return false;
    }

    public static String loadFromSDFile(String savePathName) {

        // The name is made absolute from root: "sdcard/a.txt" reads "/sdcard/a.txt". The buffer is
        // sized to the file and filled by one read, then decoded as UTF-8; any exception returns
        // null.
        String filePath = "/" + savePathName;
        String fileContent = null;
        try {
            File file = new File(filePath);
            byte[] buffer = new byte[(int) file.length()];
            FileInputStream stream = new FileInputStream(file);
            stream.read(buffer);
            stream.close();
            fileContent = new String(buffer, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileContent;
    }

    public static boolean deleteFileSafely(String savePathName) {
        File file = new File(savePathName);
        return deleteFileSafely(file);
    }

    public static boolean deleteFileSafely(File file) {
        // Short-circuits to false for null, a missing file or a failed delete.
        return file != null && file.exists() && file.delete();
    }
}
