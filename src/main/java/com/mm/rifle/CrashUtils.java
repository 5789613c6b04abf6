/*
 * Gathers device and app facts (model, manufacturer, memory, storage, version, process name,
 * device id) and builds the on-disk folder tree for a crash-reporting library, plus small file,
 * stream and zip helpers. Every folder getter hangs off the path held in RifleConfig.appChannel:
 * crash/<type>/<process>/<timestamp> for reports, and dump, logs/<process>, uploading and cache
 * beside it, each created when first asked for. Several lookups keep their first result in public
 * static fields, so it is reused for the life of the process. Most failures are logged through
 * RifleLog2 and turned into fallback values; the file write, read and move helpers and
 * parseScaledLong throw instead.
 */
package com.mm.rifle;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.mm.rifle.walle.WalleConfigReader;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashUtils {
    /**
     * Absolute path of the app-private collector folder, filled lazily by getCrashCollectorDir and
     * then reused.
     */
    public static String crashCacheDir;
    /**
     * When non-empty, getModel returns this instead of reading Build.MODEL; getManufacturer does
     * the same with the next field.
     */
    public static String cachedModel;
    public static String cachedManufacturer;
    /**
     * -1 means not yet computed; getTotalMemory stores 0 here when /proc/meminfo cannot be parsed,
     * so a failed read is not retried.
     */
    public static long totalMemory = -1;
    /**
     * Only consulted when BootReporter is enabled; an empty value counts as unset.
     */
    public static String cachedDeviceId;
    /**
     * Set on the first getCachedProcessName call, including the "unknownProcess" fallback, and
     * never refreshed.
     */
    public static String cachedProcessName;

    /**
     * A non-blank version code from the strategy wins; otherwise the int versionCode from
     * PackageInfo is used, and "unknown" if the package lookup fails.
     */
    public static String resolveVersionCode(Context context,UserStrategy userStrategy) {
        if(userStrategy!= null && userStrategy.getVersionCode() != null && !userStrategy.getVersionCode().trim().equals("")){
            return userStrategy.getVersionCode();
        }
        PackageManager packageManager = context.getPackageManager();
        String code = "unknown";
        try {
            PackageInfo pinfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            code = pinfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            RifleLog2.logThrowable(e);
        }
        return code;
    }

    /**
     * Encodes as UTF-8 form data, so spaces become "+": "Café X" gives "Caf%C3%A9+X". On any
     * failure it returns a fixed fallback string instead of throwing.
     */
    public static String urlEncode(String value) {
        String result = "momo";
        try {
            result = URLEncoder.encode(value, "UTF-8");
            return result;
        } catch (Exception e) {
            return result;
        }
    }

    /**
     * Whitespace-only text counts as blank, the same as null or "".
     */
    public static boolean isBlank(final String content) {
        if (content == null || content.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Resolves to the same path as getRootDir()/crash, but builds it from the config path
     * directly, so it also creates the root when missing.
     */
    public static File getCrashDir() {
        File crashDir = new File(RifleConfig.appChannel, "crash");
        if (!crashDir.exists()) {
            crashDir.mkdirs();
        }
        return crashDir;
    }

    /**
     * Flags any char at or below 31 or at or above 127, so control characters and every non-ASCII
     * letter count; null or empty input returns false.
     */
    public static boolean containsNonPrintable(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        for (char c : data.toCharArray()) {
            if (c <= 31 || c >= 127) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folder of the native collector's .dmp files, under the root dir.
     */
    public static File getDumpDir() {
        File dumpDir = new File(getRootDir(), "dump");
        if (!dumpDir.exists()) {
            dumpDir.mkdirs();
        }
        return dumpDir;
    }

    /**
     * All other folder getters build on this path; mkdirs failures are not reported, so callers
     * get the File even if it could not be created.
     */
    public static File getRootDir() {
        File root = new File(RifleConfig.appChannel);

        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    /**
     * Logs are split per process: root/logs/<sanitized process name>, with both levels created on
     * demand.
     */
    public static File getLogDir() {
        File logDir = new File(getRootDir(), "logs");
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        return getProcessSubDir(logDir);
    }

    public static String getManufacturer() {
        if (!TextUtils.isEmpty(cachedManufacturer)) {
            return cachedManufacturer;
        }
        String data = Build.MANUFACTURER;
        if (TextUtils.isEmpty(data)) {
            data = "unknow manufacturer";
        }
        // Non-ASCII names are URL-encoded so later text fields hold only printable ASCII.
        if (containsNonPrintable(data)) {
            data = urlEncode(data);
        }
        return data;
    }

    public static String getModel() {
        if (!TextUtils.isEmpty(cachedModel)) {
            return cachedModel;
        }
        String data = Build.MODEL;
        if (TextUtils.isEmpty(data)) {
            // Unlike getManufacturer, an empty model returns the fallback at once without the
            // printable check.
            return "unknown";
        }
        if (containsNonPrintable(data)) {
            data = urlEncode(data);
        }
        return data;
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String getCurrentActivity() {
        return PageTracker.getInstance().getCurrentSecondaryPageName();
    }

    /**
     * Falls back to "<process name>:(NoActivityStarted)" when the tracker has no page yet.
     */
    public static String getCurrentActivityOrDefault() {
        String simpleName = PageTracker.getInstance().getCurrentPageName();
        return simpleName != null ? simpleName : getCachedProcessName(RifleConfig.context) + ':' + "(NoActivityStarted)";
    }

    /**
     * Synchronized so concurrent first calls do not parse /proc/meminfo twice. Example: the line
     * "MemTotal:  3867216 kB" yields "3867216 kB", uppercased to "3867216 KB", which takes the KB
     * branch: 3867216 * 1024 = 3960029184 bytes.
     */
    public static synchronized long getTotalMemory() {
        if (totalMemory != -1) {
            return totalMemory;
        }
        long bytesTotal = 0;
        String meminfo = readSystemProperty(new File("/proc/meminfo"), "MemTotal");
        if (!TextUtils.isEmpty(meminfo)) {
            // Uppercasing with a fixed locale lets "kB" match "KB" and avoids locale-specific case
            // rules.
            meminfo = meminfo.toUpperCase(Locale.US);
            try {
                if (meminfo.endsWith("KB")) {
                    bytesTotal = parseScaledLong(meminfo, "KB", 1024);
                } else if (meminfo.endsWith("MB")) {
                    bytesTotal = parseScaledLong(meminfo, "MB", 1048576);
                } else if (meminfo.endsWith("GB")) {
                    bytesTotal = parseScaledLong(meminfo, "GB", 1073741824);
                } else {
                    RifleLog2.info("Unexpected meminfo format wh" +
                            "ile computing RAM: %s", meminfo);
                }
            } catch (NumberFormatException e) {
                RifleLog2.info("Unexpected meminfo format while c" +
                        "omputing RAM: %s\n%s", meminfo, Log.getStackTraceString(e));
            }
        }
        // Also reached with 0 on a missing file, an unknown unit or a parse error; any value other
        // than -1 stops later recomputation.
        totalMemory = bytesTotal;
        return totalMemory;
    }

    public static File getUploadingDir() {
        File crashParentDir = new File(getRootDir(), "uploading");
        if (!crashParentDir.exists()) {
            crashParentDir.mkdirs();
        }
        return crashParentDir;
    }

    /**
     * Each blank field is filled on its own from PackageInfo, so a strategy name "2.1" with a
     * blank code gives something like "2.1(345)". If the lookup fails, blank values are left as
     * they were, and a null one prints as "null" in the result.
     */
    public static String getVersionNameAndCode(Context context,UserStrategy userStrategy) {
        String versionName = userStrategy == null ? null:userStrategy.getVersionName();
        String versionCode = userStrategy == null ? null:userStrategy.getVersionCode();

        boolean isBlankVersionName = isBlank(versionName);
        boolean isBlankVersionCode = isBlank(versionCode);

        if (isBlankVersionName || isBlankVersionCode) {
            try {
                PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (isBlankVersionName) {
                    versionName = pinfo.versionName;
                }
                if (isBlankVersionCode) {
                    // getLongVersionCode exists only from API 28; older releases use the int
                    // field.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        versionCode = pinfo.getLongVersionCode() + "";
                    } else {
                        versionCode = pinfo.versionCode + "";
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                RifleLog2.logThrowable(e);
            }
        }

        return versionName + "(" + versionCode + ")";
    }

    /**
     * Process names such as "pkg:remote" become folder names like "pkg_remote" through
     * sanitizeFileName, so each process writes to its own subfolder.
     */
    public static File getProcessSubDir(File parent) {
        File dir = new File(parent, sanitizeFileName(getCachedProcessName(RifleConfig.context)));
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * 是否在前台
     */
    public static boolean isAppInForeground(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
            // The system may return null here, which is treated as not in the foreground.
            if (runningProcesses == null) {
                return false;
            }
            // Returns true as soon as any listed process reports foreground importance.
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        } catch (Exception e) {
            RifleLog2.logThrowable(e);
        }

        return false;
    }

    /**
     * 获取md5值，空字符串返回""，如果错误，返回原字符串
     */
    public static String md5(String s) {
        // Null and empty input both give "" without hashing.
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            // getBytes uses the platform default charset, so the hash is over those bytes.
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (int i = 0; i < messageDigest.length; i++) {
                // Integer.toHexString drops leading zeros, so a byte 0x0a comes back as "a" and is
                // padded to "0a"; the 16 digest bytes give 32 hex characters.
                StringBuilder h = new StringBuilder(
                        Integer.toHexString(0xFF & messageDigest[i]));
                while (h.length() < 2) {
                    h.insert(0, "0");
                }

                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {

        }
        return s;
    }

    /**
     * Reads the bundled asset "rifle_config.json" fully, parses it as JSON and returns its
     * "mappingMD5" field; optString gives "" when the key is absent. Any read or parse error is
     * logged and yields "".
     */
    public static String readMappingMd5FromAssets(Context context) {
        AssetManager assetManager = context.getAssets();

        try {
            InputStream ish = assetManager.open("rifle_config.json");
            BufferedInputStream bis = null;
            ByteArrayOutputStream bos = null;
            try {
                // Closing bis in the finally block also closes the asset stream it wraps.
                bis = new BufferedInputStream(ish);
                bos = new ByteArrayOutputStream();

                byte[] buf = new byte[4096];
                int len;
                while ((len = bis.read(buf)) != -1) {
                    bos.write(buf, 0, len);
                }
                String content = new String(bos.toByteArray());
                JSONObject jsonObject = new JSONObject(content);
                return jsonObject.optString("mappingMD5");
            } catch (IOException e) {
                RifleLog2.logThrowable(e);
                // Rethrowing sends the error to the outer catch, which logs it again and returns
                // "".
                throw e;
            } catch (JSONException e) {
                RifleLog2.logThrowable(e);
                throw e;
            } finally {
                closeAll(bis, bos);
            }
        } catch (IOException e) {
            RifleLog2.logThrowable(e);
        } catch (JSONException e) {
            RifleLog2.logThrowable(e);
        }
        return "";
    }

    /**
     * Reads the same key from the map produced by WalleConfigReader; the cast result can be null
     * when the key is missing, which getMappingMd5Safe later maps to "".
     */
    public static String getMappingMd5(Context context) {
        Map config = WalleConfigReader.getInfoMap(context);
        if (null == config) {
            return "";
        }
        return (String) config.get("mappingMD5");
    }

    public static File getCacheDir() {
        File dir = new File(getRootDir(), "cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Returns PORTRAIT (1) when the configuration reports portrait and LANDSCAPE (2) otherwise, so
     * the value follows Configuration.orientation.
     */
    public static int getScreenOrientation(Context context) {
        // 1为竖屏，2为横屏
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Tries the ActivityManager list first, matching on this pid, then falls back to reading
     * /proc/<pid>/cmdline; "unknownProcess" is returned when the context is null or both routes
     * fail.
     */
    public static String getProcessName(Context context) {
        final int pid = android.os.Process.myPid();
        if (context == null || pid <= 0) {
            return "unknownProcess";
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        try {
            if (am != null) {
                List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
                if (runningProcesses != null) {
                    ActivityManager.RunningAppProcessInfo p = null;
                    for (ActivityManager.RunningAppProcessInfo pr : runningProcesses) {
                        if (pr.pid == pid) {
                            p = pr;
                            break;
                        }
                    }
                    if (p != null) {
                        return p.processName;
                    }

                }

            }
        } catch (Exception e) {
            // ignore it
        }
        FileInputStream in = null;
        try {
            String fn = "/proc/" + pid + "/cmdline";
            in = new FileInputStream(fn);

            // Only the first 128 bytes are read, so longer names are truncated.
            byte[] buffer = new byte[128];
            int len = in.read(buffer);
            if (len > 0) {
                // cut the name at the first NUL or non-ASCII byte
                for (int i = 0; i < len; i++) {
                    // cmdline holds NUL-separated arguments, so "pkg:remote" followed by a NUL
                    // byte is cut to "pkg:remote".
                    if (((int) buffer[i] & 0xFF) > 128 || buffer[i] <= 0) {
                        len = i;
                        break;
                    }
                }

                return new String(buffer, 0, len);
            }
        } catch (Exception e) {
            // ignore it
        } finally {
            closeQuietly(in);
        }
        return "unknownProcess";
    }

    /**
     * Not synchronized; concurrent first calls may each run the lookup, but they store the same
     * name.
     */
    public static String getCachedProcessName(Context context) {
        if (cachedProcessName != null) {
            return cachedProcessName;
        }
        return cachedProcessName = getProcessName(context);
    }

    public static String getCrashCollectorDir(Context context) {
        if (crashCacheDir == null) {
            // Context.getDir creates the folder if needed, and Android prefixes the given name
            // with "app_" on disk.
            crashCacheDir = context.getDir("crash_collector_", Context.MODE_PRIVATE).getAbsolutePath();
        }
        return crashCacheDir;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        // When the reporter is disabled, the default value is read on every call and is not stored
        // in cachedDeviceId.
        if (!BootReporter.getEnabled()) {
            return BootReporter.readDefaultImei(context);
        }
        if (!TextUtils.isEmpty(cachedDeviceId)) {
            return cachedDeviceId;
        }
        // An empty result is stored but still treated as unset on the next call, so the lookup
        // runs again.
        String deviceId = ImeiHelper.getImei(context);
        cachedDeviceId = deviceId;
        return deviceId;
    }

    public static final String sanitizeFileName(final String fileName) {
        // Replaces whitespace and each of \ / : * ? " < > | with "_", so a timestamp shaped
        // "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd_HH_mm_ss".
        return Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]").matcher(fileName).replaceAll("_");
    }

    /**
     * Encodes as UTF-8 and appends or truncates depending on append; an open or write failure is
     * logged, the stream is still closed, and the exception propagates.
     */
    public static void writeToFile(File file, String data, boolean append) throws IOException {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, append);
            out.write(data.getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            RifleLog2.logThrowable(e);
            throw e;
        } finally {
            closeQuietly(out);
        }
    }

    public static void overwriteFile(File file, String data) throws IOException {
        writeToFile(file, data, false);
    }

    /**
     * The asset copy takes priority; the Walle map is only consulted when that returns "", and a
     * null result is turned into "" so callers never get null.
     */
    public static String getMappingMd5Safe(Context context) {
        String md5 = readMappingMd5FromAssets(context);
        if (TextUtils.isEmpty(md5)) {
            md5 = getMappingMd5(context);
        }
        if (md5 == null) {
            md5 = "";
        }
        return md5;
    }

    /**
     * Maps type 1 to "java", 2 to "native", 3 to "exception" and any other value to "other", under
     * the crash folder.
     */
    public static File getCrashTypeDir(int crashType) {
        String dirName = null;
        switch (crashType) {
            case 1:
                dirName = "java";
                break;
            case 2:
                dirName = "native";
                break;
            case 3:
                dirName = "exception";
                break;
            default:
                dirName = "other";
                break;
        }
        File root = new File(getCrashDir(), dirName);
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }

    /**
     * Returns the text "null" for a missing or non-file path, "[a, b]" style names from
     * Arrays.toString on success, and the stack trace text when the archive cannot be read.
     */
    public static String listZipEntries(File zipFile) {
        if (zipFile == null || !zipFile.isFile()) {
            return "null";
        }
        try {
            ZipFile zip = new ZipFile(zipFile);
            List files = new ArrayList();
            Enumeration enu = zip.entries();

            while (enu.hasMoreElements()) {
                files.add(((ZipEntry) enu.nextElement()).getName());
            }

            return Arrays.toString(files.toArray(new String[files.size()]));
        } catch (IOException e) {
            return stackTraceToString(e);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        closeAll(closeable);
    }

    /**
     * Children are removed before their parent because File.delete fails on a non-empty directory;
     * individual delete failures are ignored.
     */
    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        final File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteRecursively(f);
                } else {
                    f.delete();
                }
            }
        }
        file.delete();
    }

    /**
     * 关闭资源文件
     */
    public static void closeAll(Closeable... closeableles) {
        // A null array, null elements and IOException on close are all skipped, so one failing
        // close does not stop the rest.
        if (closeableles == null) {
            return;
        }
        for (Closeable closeable : closeableles) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (IOException e) {
                // ignore it
            }
        }
    }

    /**
     * 读取文件，获取文件里的string信息
     */
    public static String readFileToString(File file) throws IOException {
        // A missing file gives "" rather than an exception; bytes are decoded with the platform
        // default charset.
        if (!file.exists()) {
            return "";
        }
        BufferedInputStream bis = null;
        ByteArrayOutputStream bos = null;

        try {
            bis = new BufferedInputStream(new FileInputStream(file));
            bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];

            int len;
            while ((len = bis.read(buf)) != -1) {
                bos.write(buf, 0, len);
            }

            return new String(bos.toByteArray());
        } catch (IOException e) {
            RifleLog2.logThrowable(e);
            throw e;
        } finally {
            closeAll(bis, bos);
        }
    }

    /**
     * Copies the bytes and deletes the source only after the copy loop ends; if any step throws,
     * the source stays and dst may hold a partial copy. The delete result is not checked.
     */
    public static void moveFile(File src, File dst) throws IOException {
        FileInputStream is = null;
        OutputStream os = null;

        try {
            is = new FileInputStream(src);
            os = new FileOutputStream(dst);

            byte[] bs = new byte[2048];

            int read;
            while ((read = is.read(bs)) != -1) {
                os.write(bs, 0, read);
            }

            src.delete();

        } finally {
            closeAll(is, os);
        }
    }

    /**
     * Example: 2500 free blocks out of 10000 gives (int) 25.0 = 25. Any failure, such as
     * unavailable storage, is logged and returns -1.
     */
    public static int getExternalStorageFreePercent() {
        try {
            StatFs sdFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // The long block getters exist from API 18; older releases use the int versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return (int) (sdFs.getAvailableBlocksLong() * 100.f / sdFs.getBlockCountLong());
            } else {
                return (int) (sdFs.getAvailableBlocks() * 100.f / sdFs.getBlockCount());
            }
        } catch (Throwable e) {
            RifleLog2.logThrowable(e);
        }
        return -1;
    }

    /**
     * Builds crash/<type>/<process>/<sanitized second-resolution timestamp> and returns null when
     * mkdirs returns false, which also happens when that folder already exists, such as two
     * crashes of the same type in the same second in one process; callers must handle null.
     */
    public static File createCrashDir(int crashType) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        File dir = new File(getProcessSubDir(getCrashTypeDir(crashType)), sanitizeFileName(format.format(new Date())));
        if (!dir.mkdirs()) {
            RifleLog2.info("create crash root dir error");
            return null;
        }
        return dir;
    }

    /**
     * Reports free RAM in bytes from ActivityManager.MemoryInfo, or -1 when the query throws.
     */
    public static long getAvailableMemory(Context context) {
        try {
            ActivityManager sys = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            sys.getMemoryInfo(info);
            return info.availMem;
        } catch (Throwable e) {
            RifleLog2.logThrowable(e);
        }
        return -1;
    }

    /**
     * Same fallback text as getCurrentActivityOrDefault, but uses the tracker's simple page name.
     */
    public static String getLastActivity() {
        String simpleName = PageTracker.getInstance().getCurrentSimpleName();
        return simpleName != null ? simpleName : getCachedProcessName(RifleConfig.context) + ':' + "(NoActivityStarted)";
    }

    /**
     * Same arithmetic as the external-storage version, applied to the data partition.
     */
    public static int getDataStorageFreePercent() {
        try {
            StatFs sdFs = new StatFs(Environment.getDataDirectory().getPath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                return (int) (sdFs.getAvailableBlocksLong() * 100.f / sdFs.getBlockCountLong());
            } else {
                return (int) (sdFs.getAvailableBlocks() * 100.f / sdFs.getBlockCount());
            }
        } catch (Throwable e) {
            RifleLog2.logThrowable(e);
        }
        return -1;
    }

    /**
     * Returns the value of the first line whose key equals searchProperty exactly, or null when
     * the file is missing, no line matches or reading fails.
     */
    public static String readSystemProperty(File file, final String searchProperty) {
        BufferedReader reader = null;
        String value = null;
        if (file.exists()) {
            try {
                reader = new BufferedReader(new FileReader(file), 1024);
                String line;
                while ((line = reader.readLine()) != null) {
                    // Splits on the first colon and the whitespace around it, into at most two
                    // parts: "MemTotal:  3867216 kB" gives ["MemTotal", "3867216 kB"]. Lines
                    // without a colon give one part and are skipped.
                    final String[] metadata = Pattern.compile("\\s*:\\s*").split(line, 2);
                    if (metadata.length > 1) {
                        if (metadata[0].equals(searchProperty)) {
                            value = metadata[1];
                            break;
                        }
                    }
                }
            } catch (final Exception e) {
                RifleLog2.logThrowable(e);
            } finally {
                closeWithMessage(reader, "Failed to close system file reader.");
            }
        }
        return value;
    }

    public static void closeWithMessage(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                RifleLog2.logThrowable(e);
            }
        }
    }

    /**
     * The unit is used as a regex split, so "512 MB" leaves "512 ", trimmed and multiplied: 512 *
     * 1048576 = 536870912. Non-numeric text throws NumberFormatException to the caller.
     */
    public static long parseScaledLong(String meminfo, String unit, int scale) {
        return Long.parseLong(meminfo.split(unit)[0].trim()) * scale;
    }

    /**
     * Captures the full printed trace, including "Caused by" sections, as a String.
     */
    public static String stackTraceToString(Throwable t) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        t.printStackTrace(printWriter);
        return stringWriter.toString();
    }

    /**
     * Matches any entry whose name ends in "basic.json", including ones inside folders; an
     * unreadable archive is logged and gives false.
     */
    public static boolean hasBasicJsonEntry(File zipFile) {
        if (zipFile == null) {
            return false;
        }
        try {
            ZipFile zip = new ZipFile(zipFile);
            Enumeration enu = zip.entries();

            while (enu.hasMoreElements()) {
                if (((ZipEntry) enu.nextElement()).getName().endsWith("basic.json")) {
                    return true;
                }
            }
        } catch (IOException e) {
            RifleLog2.logThrowable(e);
        }
        return false;
    }
}
