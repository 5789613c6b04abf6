/*
 * Static helpers for crash collection: they build the on-disk folder tree under
 * Global.crashHomeDir, gather device, app and process details, and read, write, move and inspect
 * report files. Each folder getter creates missing folders on every call. Crash and log paths get
 * a per-process subfolder named from the sanitized process name, so processes of one app keep
 * separate files. The process name, the default crash dir and, on one branch, the IMEI are cached
 * in static fields after the first lookup, and total RAM is cached under the class lock. Stream
 * helpers close quietly, and getStackTrace flattens a cause chain into text lines.
 */
package com.mm.rifle;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.mm.rifle.walle.WalleChannelReader;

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
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashUtil {

    // 备注：以下是一些私有变量
    private static long totalRamInBytes = -1;

    /**
     * Filled lazily by getDefaultCrashDir with an absolute path. Once set it is reused, even when
     * a different Context is passed.
     */
    private static String sDefaultCrashDir;
    private static final String DEFAULT_CRASH_DIR_NAME = "crash_collector_";

    private static String model;
    /**
     * Cached IMEI, filled by getIMEI only on the branch that uses IMEIHelper.
     */
    private static String imei;
    private static String manufacturer;
    /**
     * Cached result of getProcessNameInternal. It is set even to the "unknownProcess" fallback, so
     * a failed lookup is not retried.
     */
    private static String processName;

    /**
     * Replaces each whitespace character and each of \ / : * ? " < > | with an underscore so the
     * text can be one path segment. For example "a:b c" becomes "a_b_c". A null argument makes
     * matcher throw.
     */
    public static final String filterFileName(String s) {
        return Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]").matcher(s).replaceAll("_");
    }

    /**
     * Root of all collector files. The File is returned whether or not mkdirs succeeded.
     */
    public static File getHomeDir() {
        File f = new File(Global.crashHomeDir);
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    public static File getCacheDir() {
        // Created on demand under the home folder, with no per-process split.
        File f = new File(getHomeDir(), "cache");
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    public static File getUploadingDir() {
        // Like the cache folder, this folder is shared by all processes.
        File f = new File(getHomeDir(), "uploading");
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    public static File getLogDir() {
        File f = new File(getHomeDir(), "logs");
        if (!f.exists()) {
            f.mkdirs();
        }
        // Unlike its sibling getters, it returns a per-process subfolder, logs/<sanitized process
        // name>, so each process writes its own logs.
        return getProcessDir(f);
    }

    public static File getProcessDir(File home) {
        // Uses the cached process name for Global.context. A name such as com.app:remote becomes
        // com.app_remote.
        File f = new File(home, filterFileName(getProcessName(Global.context)));
        if (!f.exists()) {
            f.mkdirs();
        }
        return f;
    }

    public static File getCrashTypeDir(int type) {
        // 1: java, 2: native, 3: exception, anything else: other
        String name;
        switch (type) {
            case 1:
                name = "java";
                break;
            case 2:
                name = "native";
                break;
            case 3:
                name = "exception";
                break;
            default:
                name = "other";
                break;
        }
        // Resolved under getCrashHomeDir, so type 2 gives <crashHomeDir>/crash/native, and codes
        // such as 0 or 9 share the "other" folder.
        File dir = new File(CrashUtil.getCrashHomeDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getCrashHomeDir() {
        // Built straight from Global.crashHomeDir rather than through getHomeDir, so it does not
        // create the root first. mkdirs still creates any missing parents.
        File dir = new File(Global.crashHomeDir, "crash");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File generateCrashSaveDir(int type) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Builds crash/<type>/<process>/<time>, where the spaces and colons of the formatted time
        // become underscores through filterFileName.
        File dir = new File(getProcessDir(getCrashTypeDir(type)), CrashUtil.filterFileName(format.format(new Date())));
        // mkdirs returns false when the folder already exists. A second crash of the same type in
        // the same process within the same second therefore gets null, as does any creation
        // failure, and callers must handle null.
        if (!dir.mkdirs()) {
            CrashLog.i("create crash root dir error");
            return null;
        }
        return dir;
    }


    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        // When canReadMacAddress is false, every call goes to MacAddressHelper.getIMEI with no
        // caching.
        if (!MacAddressHelper.canReadMacAddress()) {
            return MacAddressHelper.getIMEI(context);
        }

        // An empty IMEIHelper result is stored but fetched again next time, because empty values
        // fail this check.
        if (!TextUtils.isEmpty(imei)) {
            return imei;
        }
        imei = IMEIHelper.getIMEI(context);
        return imei;
    }

    public static int getOrientation(Context context) {
        // A portrait configuration returns ORIENTATION_PORTRAIT and any other value returns
        // ORIENTATION_LANDSCAPE.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? Configuration.ORIENTATION_PORTRAIT
                : Configuration.ORIENTATION_LANDSCAPE;
    }

    @SuppressWarnings("deprecation")
    public static String getVersionCode(Context context, UserStrategy strategy) {
        // A non-blank version code from the strategy wins. A null strategy is allowed and falls
        // through to the package lookup.
        if (strategy != null && strategy.getVersionCode() != null && !strategy.getVersionCode().trim().equals("")) {
            return strategy.getVersionCode();
        }
        PackageManager pm = context.getPackageManager();
        String version;
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            version = pi.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            CrashLog.printErrStackTrace(e);
            // Returned when the app's own package cannot be found.
            version = "unknown";
        }
        return version;
    }

    public static int getSdkVersionInt() {
        return android.os.Build.VERSION.SDK_INT;
    }

    public static String getVersionName(Context context, UserStrategy strategy) {
        // Each part comes from the strategy when it is non-blank, and only the blank parts are
        // filled from PackageInfo. For example, name "2.1" with a blank code and package code 305
        // gives "2.1(305)".
        String realVersionName = strategy == null ? null : strategy.getVersionName();
        String realVersionCode = strategy == null ? null : strategy.getVersionCode();
        boolean shouldGetName = isEmpty(realVersionName);
        boolean shouldGetCode = isEmpty(realVersionCode);

        if (!shouldGetName && !shouldGetCode) {
            return realVersionName + "(" + realVersionCode + ")";
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            if (shouldGetName) {
                realVersionName = pi.versionName;
            }
            if (shouldGetCode) {
                // getLongVersionCode exists from API 28 and also carries the major version bits.
                // Older releases only have the int field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    realVersionCode = pi.getLongVersionCode() + "";
                } else {
                    realVersionCode = pi.versionCode + "";
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the lookup fails, the unfilled parts stay null and the result reads like
            // "null(null)".
            CrashLog.printErrStackTrace(e);
        }
        return realVersionName + "(" + realVersionCode + ")";

    }

    /**
     * Treats null and whitespace-only text as empty. It is used for version names as well as
     * codes.
     */
    private static boolean isEmpty(String realVersionCode) {
        return realVersionCode == null || realVersionCode.trim().equals("");
    }

    /**
     * URL-encodes so control or non-ASCII characters become %XX sequences, and a space becomes +.
     * On any failure a fixed literal is returned instead.
     */
    private static String getUTF8String(String str) {
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            return "momo";
        }
    }

    /**
     * True when any char is a control character (code 31 or lower) or at or above 127, that is,
     * outside printable ASCII. Null or empty input gives false.
     */
    private static boolean needEncode(String str) {
        boolean result = false;
        if (!TextUtils.isEmpty(str)) {
            for (char c : str.toCharArray()) {
                if (c <= 31 || c >= 127) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Consults the model field first, then Build.MODEL. It returns "unknown" for an empty model
     * and the URL-encoded form when needEncode flags a character.
     */
    public static String getModle() {

        if (!TextUtils.isEmpty(model)) {
            return model;
        }

        String result = Build.MODEL;
        if (TextUtils.isEmpty(result)) {
            result = "unknown";
            return result;
        } else {
            return needEncode(result) ? getUTF8String(result) : result;
        }
    }


    public static String getManufacturer() {

        if (!TextUtils.isEmpty(manufacturer)) {
            return manufacturer;
        }

        // Same rule as getModle, but here the fallback text also passes through the needEncode
        // check.
        String result = Build.MANUFACTURER;
        if (TextUtils.isEmpty(result)) {
            result = "unknow manufacturer";
        }

        if (needEncode(result)) {
            return getUTF8String(result);
        } else {
            return result;
        }
    }

    public static String getMappingMD5(Context context) {
        //先从assets读取
        String md5 = getMappingMD5FromAssets(context);
        if (TextUtils.isEmpty(md5)) {//读不到再从walle读取
            md5 = getMappingMD5FromWalle(context);
        }
        // A null can come from the channel map when it has no mappingMD5 key. It is turned into
        // "", so callers never see null.
        if (md5 == null) {
            return "";
        }
        return md5;
    }

    /**
     * Reads the whole rifle_config.json asset into memory and returns its mappingMD5 field.
     * optString yields "" when the key is absent. A missing asset or malformed JSON also returns
     * "", which makes getMappingMD5 fall back. Bytes are decoded with the platform default
     * charset.
     */
    private static String getMappingMD5FromAssets(Context context) {
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        BufferedInputStream bufferedInputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;

        String mappingMD5 = "";
        try {
            inputStream = assetManager.open("rifle_config.json");
            bufferedInputStream = new BufferedInputStream(inputStream);
            byteArrayOutputStream = new ByteArrayOutputStream();

            int len;
            byte[] buffer = new byte[1024 * 4];
            while ((len = bufferedInputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            String jsonStr = new String(byteArrayOutputStream.toByteArray());

            JSONObject jsonMap = new JSONObject(jsonStr);
            mappingMD5 = jsonMap.optString("mappingMD5");

        } catch (IOException | JSONException e) {
            CrashLog.printErrStackTrace(e);
            return "";
        } finally {
            // Closing the buffered wrapper also closes the asset stream it wraps.
            closeAllQuietly(bufferedInputStream, byteArrayOutputStream);
        }

        return mappingMD5;
    }


    private static String getMappingMD5FromWalle(Context context) {
        // Returns "" when no channel map can be read, but null when the map lacks the mappingMD5
        // key.
        Map<String, String> channelMap = WalleChannelReader.getChannelInfoMap(context);
        if (channelMap == null) {
            return "";
        }
        return channelMap.get("mappingMD5");
    }

    public static String getDefaultCrashDir(Context context) {
        if (sDefaultCrashDir == null) {
            // Context.getDir prefixes the name with "app_" and creates the folder in the app's
            // private data area if needed.
            sDefaultCrashDir = context
                    .getDir(DEFAULT_CRASH_DIR_NAME, Context.MODE_PRIVATE)
                    .getAbsolutePath();
        }
        return sDefaultCrashDir;
    }

    /**
     * Returns the MD5 of the default-charset bytes as 32 lowercase hex characters. Each byte is
     * masked to 0–255 and left-padded, so 0x0a becomes "0a" rather than "a". Null or empty input
     * gives "", and if MD5 is unavailable the input is returned unchanged.
     */
    public static String md5(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            byte[] byteArray = md5.digest();
            StringBuilder md5StrBuff = new StringBuilder();
            for (int i = 0; i < byteArray.length; i++) {
                StringBuilder builder = new StringBuilder(Integer.toHexString(byteArray[i] & 255));
                while (builder.length() < 2) {
                    builder.insert(0, "0");
                }
                md5StrBuff.append(builder);
            }
            return md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            return str;
        }
    }


    /**
     * The Context is used only on the first call. Later calls return the cached name whatever is
     * passed.
     */
    public static String getProcessName(Context context) {
        if (processName != null) {
            return processName;
        }

        processName = getProcessNameInternal(context);
        return processName;
    }

    /**
     * First looks for the current pid in ActivityManager's running process list. If the list is
     * null, has no match or the call throws, it reads /proc/<pid>/cmdline instead.
     */
    private static String getProcessNameInternal(Context context) {

        int pid = Process.myPid();

        if (context == null || pid <= 0) {
            return "unknownProcess";
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            try {
                ActivityManager.RunningAppProcessInfo info = null;
                List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();

                if (appList != null) {

                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = appList.iterator();

                    while (iterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo process = iterator.next();
                        if (process.pid == pid) {
                            info = process;
                            break;
                        }
                    }

                    if (info != null) {
                        return info.processName;
                    }
                }
            } catch (Exception e) {
                //do nothing
            }
        }

        // cmdline holds NUL-separated arguments. Only the first 128 bytes are read, and the name
        // is cut at the first terminator below.
        byte[] b = new byte[128];
        FileInputStream in = null;

        try {
            in = new FileInputStream("/proc/" + pid + "/cmdline");
            int len = in.read(b);
            if (len > 0) {
                int i = 0;
                while (true) {
                    if (i < len) {
                        // Stops at the first zero byte or any byte of 128 or above, which is
                        // negative as a signed byte, so only ASCII before it is kept. For example
                        // "com.app:push\0..." yields "com.app:push". If the very first byte stops
                        // the scan, len becomes 0 and "" is returned.
                        if ((b[i] & 255) > 128 || b[i] <= 0) {
                            len = i;
                            break;
                        }
                        ++i;
                        continue;
                    }
                    break;
                }
                String str = new String(b, 0, len);
                return str;
            }
        } catch (Exception e) {
            return "unknownProcess";
        } finally {
            closeQuietly(in);
        }
        // Reached when read returns 0 or -1, for an empty cmdline.
        return "unknownProcess";
    }

    /**
     * Returns available system memory in bytes as reported by ActivityManager, or -1 if the
     * service or call fails.
     */
    public static long getFreeMem(Context context) {
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(info);
            return info.availMem;
        } catch (Throwable t) {
            CrashLog.printErrStackTrace(t);
            return -1;
        }
    }

    /**
     * Parses the MemTotal value of /proc/meminfo. For example "3809264 kB" upper-cases to "3809264
     * KB" and gives 3809264 × 1024 = 3900686336 bytes. An unknown unit or an unparsable number
     * leaves 0, and that 0 is cached too.
     */
    public static synchronized long getTotalRamInBytes() {
        if (totalRamInBytes != -1) {
            return totalRamInBytes;
        }
        long result = 0;

        String result_str = CrashUtil.extractFieldFromSystemFile(new File("/proc/meminfo"), "MemTotal");
        if (!TextUtils.isEmpty(result_str)) {
            result_str = result_str.toUpperCase(Locale.US);
            try {
                if (result_str.endsWith("KB")) {
                    result = convertMemInfoToBytes(result_str, "KB", 1024);
                } else if (result_str.endsWith("MB")) {
                    result = convertMemInfoToBytes(result_str, "MB", 1024 * 1024);
                } else if (result_str.endsWith("GB")) {
                    result = convertMemInfoToBytes(result_str, "GB", 1024 * 1024 * 1024);
                } else {
                    CrashLog.i("Unexpected meminfo format while computing RAM: %s", result_str);
                }
            } catch (NumberFormatException e) {
                CrashLog.i("Unexpected meminfo format while computing RAM: %s\n%s", result_str, Log.getStackTraceString(e));
            }
        }
        totalRamInBytes = result;
        return result;
    }

    /**
     * Splits each line at its first colon, trimming spaces around it, and returns the rest of the
     * first line whose key equals fieldName exactly. For example "MemTotal:  3809264 kB" gives
     * "3809264 kB". Returns null when the file is missing, the key is absent or reading throws.
     */
    public static String extractFieldFromSystemFile(File file, String fieldName) {
        BufferedReader br = null;
        try {
            if (file.exists()) {
                String ret = null;
                try {
                    br = new BufferedReader(new FileReader(file), 1024);
                    String line;
                    while ((line = br.readLine()) != null) {
                        String[] lineSplit = Pattern.compile("\\s*:\\s*").split(line, 2);
                        if (lineSplit.length > 1 && lineSplit[0].equals(fieldName)) {
                            ret = lineSplit[1];
                            break;
                        }
                    }
                } catch (Exception e) {
                    CrashLog.printErrStackTrace(e);
                }
                return ret;
            }
            return null;
        } finally {
            closeOrLog(br, "Failed to close system file reader.");
        }
    }

    public static long convertMemInfoToBytes(String memInfo, String units, int bytesPerUnit) {
        long mult = bytesPerUnit;
        // Takes the text before the first occurrence of units as the number. Because mult is a
        // long, the product is 64-bit, so "4 GB" gives 4294967296 without int overflow.
        // NumberFormatException reaches the caller.
        long result = Long.parseLong(memInfo.split(units)[0].trim());
        return result * mult;
    }

    /**
     * Null is ignored, and close failures are printed through CrashLog rather than rethrown.
     */
    public static void closeOrLog(Closeable c, String errLogMsg) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                CrashLog.printErrStackTrace(e);
            }
        }
    }

    public static void closeQuietly(Closeable closeable) {
        closeAllQuietly(closeable);
    }

    /**
     * Closes each non-null item in order and swallows IOException, so one failure does not stop
     * the rest. A null array is ignored.
     */
    public static void closeAllQuietly(Closeable... closeables) {
        if (null == closeables) {
            return;
        }
        for (Closeable closeable : closeables) {
            try {
                if (null != closeable) {
                    closeable.close();
                }
            } catch (IOException e) {
            }
        }
    }

    public static int getAvailableInternalMemoryRate() {
        try {
            File file = Environment.getDataDirectory();
            StatFs statFs = new StatFs(file.getPath());
            // Truncated free percentage of the data partition. For example, 250 available of 1000
            // blocks gives 25. Any error gives -1.
            return (int) (statFs.getAvailableBlocksLong() * 100f / statFs.getBlockCountLong());
        } catch (Throwable t) {
            CrashLog.printErrStackTrace(t);
            return -1;
        }
    }

    public static int getAvailableSDCardMemoryRate() {
        try {
            File file = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(file.getPath());
            // Same calculation for the primary external storage folder.
            return (int) (statFs.getAvailableBlocksLong() * 100f / statFs.getBlockCountLong());
        } catch (Throwable t) {
            CrashLog.printErrStackTrace(t);
            return -1;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // Before API 23, permissions are granted at install time, so true is returned without a
        // check, even for a null permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    public static String getSdkVersionName() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Reads the FLAG_DEBUGGABLE bit of the installed ApplicationInfo. Any lookup failure counts as
     * not debuggable.
     */
    public static boolean isApkDebugable(Context context) {
        try {
            PackageInfo pkginfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (pkginfo != null) {
                if ((pkginfo.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            CrashLog.printErrStackTrace(e);
        }
        return false;
    }

    public static String getTopActivityName() {
        String name = PageManager.getInstance().topActivityName();
        if (name == null) {
            // Without a top activity, the result looks like "com.app:push:(NoActivityStarted)".
            name = getProcessName(Global.context) + ":(NoActivityStarted)";
        }
        return name;
    }

    public static String getCrashPageName() {
        String name = PageManager.getInstance().getCrashPageName();
        if (name == null) {
            // Same fallback text as getTopActivityName, applied to PageManager's crash page name.
            name = getProcessName(Global.context) + ":(NoActivityStarted)";
        }
        return name;
    }


    public static String getSubCrashPageName() {
        // Unlike the two methods above, there is no fallback here, so null from PageManager is
        // returned as is.
        return PageManager.getInstance().getSubCrashPageName();
    }

    /**
     * Depth-first: children are removed before the folder itself, because File.delete only removes
     * empty folders. Individual failures are ignored.
     */
    public static void deleteDir(File dir) {
        if (dir == null) {
            return;
        }

        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteDir(file);
                } else {
                    file.delete();
                }
            }
        }

        dir.delete();
    }

    //----------------- zip ------------------------//

    public static String getZipContent(File file) {
        // Lists entry names as text such as "[a.json, b.txt]". A null or non-file argument gives
        // the text "null", and an archive that cannot be opened gives its stack trace text.
        if (file == null || !file.isFile()) {
            return "null";
        }

        ZipFile zipFile;
        try {
            zipFile = new ZipFile(file);
        } catch (IOException e) {
            return exceptionDetail(e);
        }


        ArrayList<String> list = new ArrayList<>();
        Enumeration<? extends ZipEntry> enums = zipFile.entries();
        while (enums.hasMoreElements()) {
            list.add(enums.nextElement().getName());
        }

        return Arrays.toString(list.toArray(new String[0]));
    }

    public static boolean checkZipFile(File file) {
        if (file == null) {
            return false;
        }
        ZipFile zip = null;
        try {
            zip = new ZipFile(file);

            Enumeration<? extends ZipEntry> enums = zip.entries();
            while (enums.hasMoreElements()) {
                ZipEntry e = enums.nextElement();

                // Any entry name ending in basic.json, including one inside a subfolder, is
                // accepted.
                if (e.getName().endsWith("basic.json")) {//必须要有basic.json，没有就算失败
                    return true;
                }
            }
        } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
            // A null file, a bad archive or a read error all give false.
            return false;
        }

        return false;
    }

    public static boolean isAppForeground(Context context) {

        // True when any process returned by getRunningAppProcesses has foreground importance. A
        // null list or an exception gives false.
        boolean isForeground = false;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appList = manager.getRunningAppProcesses();
            if (appList == null) {
                return false;
            }

            for (ActivityManager.RunningAppProcessInfo process : appList) {
                if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isForeground = true;
                    break;
                }
            }
        } catch (Exception e) {
            CrashLog.printErrStackTrace(e);
        }

        return isForeground;
    }

    /**
     * Returns the full printStackTrace text, including the cause chain.
     */
    public static String exceptionDetail(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }


    /**
     * The outer throwable's frames come without a header. Each later cause with frames is preceded
     * by a "Caused by:" line and a "class:message" line. A cause with no frames is skipped, but
     * the chain continues. Null input or no frames at all gives null.
     */
    public static String[] getStackTrace(Throwable throwable) {
        if (throwable == null) {
            return null;
        }

        List<String> frames = new LinkedList<>();
        Throwable cause = throwable;
        boolean wrapperThrowable = true;
        while (cause != null) {
            StackTraceElement[] stackTrace = cause.getStackTrace();
            if (stackTrace != null && stackTrace.length > 0) {
                if (!wrapperThrowable) {
                    frames.add("Caused by:");
                    frames.add(cause.getClass().getName() + ":" + cause.getMessage());
                }
                for (StackTraceElement traceElement : stackTrace) {
                    frames.add(traceElement.toString());
                }
            }
            wrapperThrowable = false;
            cause = cause.getCause();
        }
        if (frames.isEmpty()) {
            return null;
        }
        return frames.toArray(new String[0]);
    }


    @Nullable
    public static BasicInfo readBasicInfo(File dir) {
        // A missing basic.json is passed to BasicInfo as "", since readStr returns that. Null
        // results only when reading throws IOException.
        File file = new File(dir, "basic.json");
        BasicInfo info = null;
        try {
            info = new BasicInfo(readStr(file));
        } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
        }
        return info;
    }

    /**
     * Moves a file by copying its bytes into target, overwriting it, then deleting source. If
     * copying throws, source is kept and the IOException propagates.
     */
    public static void renameTo(File source, File target) throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(source);
            output = new FileOutputStream(target);
            byte[] buf = new byte[2048];
            int n;
            while ((n = input.read(buf)) != -1) {
                output.write(buf, 0, n);
            }
            source.delete();
        } finally {
            closeAllQuietly(input, output);
        }
    }

    public static void writeStr(File file, String str) throws IOException {
        writeStr(file, str, false);
    }

    /**
     * Writes UTF-8 bytes, truncating the file unless append is true. An IOException is logged and
     * rethrown.
     */
    public static void writeStr(File file, String str, boolean append) throws IOException {
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file, append);
            output.write(str.getBytes(Charset.forName("UTF-8")));
        } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
            throw e;
        } finally {
            closeQuietly(output);
        }
    }

    /**
     * Returns "" for a missing file. Bytes are decoded with the platform default charset, which is
     * UTF-8 on Android and so matches writeStr.
     */
    public static String readStr(File file) throws IOException {
        if (!file.exists()) {
            return "";
        }
        BufferedInputStream input = null;
        ByteArrayOutputStream output = null;
        try {
            input = new BufferedInputStream(new FileInputStream(file));
            output = new ByteArrayOutputStream();
            int n;
            byte[] buf = new byte[4096];
            while ((n = input.read(buf)) != -1) {
                output.write(buf, 0, n);
            }
            return new String(output.toByteArray());
        } catch (IOException e) {
            CrashLog.printErrStackTrace(e);
            throw e;
        } finally {
            closeAllQuietly(input, output);
        }
    }
}
